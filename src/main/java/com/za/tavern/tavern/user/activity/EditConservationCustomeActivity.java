/*
 * Edits a traveller record: the name, certificate type, certificate number and mobile. initData
 * fills the form from an optional "data" extra and lists three certificate types, whose index
 * becomes checkedPos. It also adds a top-bar save button that validates the form and sends a JSON
 * map through addTraveller. The certificate row opens a one-column picker that updates checkedPos
 * and the label, and the delete row passes the record id to deleteTraveller.
 */
package com.za.tavern.tavern.user.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.ToJsonFactory;
import com.za.tavern.tavern.user.model.TravellerBean;
import com.za.tavern.tavern.user.presenter.EditConservationCustomePresenter;
import com.za.tavern.tavern.utils.InputUtils;
import com.za.tavern.tavern.utils.StringUtils;
import com.za.tavern.tavern.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditConservationCustomeActivity extends BaseActivity<EditConservationCustomePresenter> {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_identification_name)
    TextView tvIdentificationName;
    @BindView(R.id.et_identification)
    EditText etIdentification;
    @BindView(R.id.et_mobile)
    EditText etMobile;

    /**
     * Certificate type names. Their order matters because certificatesType is sent as index + 1:
     * ID card 1, passport 2, military officer ID 3.
     */
    private List<String> options1Items = new ArrayList<>();
    /**
     * Index of the chosen certificate type in options1Items; 0 also turns on the ID-number check.
     */
    private int checkedPos = 0;
    private TravellerBean.DataBean data;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Fields are filled only when the extra is present; otherwise data stays null.
        if (getIntent().hasExtra("data")) {
            data = (TravellerBean.DataBean) getIntent().getSerializableExtra("data");

            etName.setText(data.getActualName());
            etMobile.setText(data.getMobile());
            etIdentification.setText(data.getCertificatesNo());
            tvIdentificationName.setText(data.getCertificatesName());
        }
        topBar.setTitle("编辑入住人信息");
        options1Items.add("身份证");
        options1Items.add("护照");
        options1Items.add("军官证");
        if (data != null) {
            // indexOf gives -1 for a name not in the list, and Math.max turns that into 0. A
            // stored "护照" gives 1, and an unknown name gives 0.
            checkedPos = Math.max(0, options1Items.indexOf(data.getCertificatesName()));
        }
        topBar.addRightTextButton("保存", R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and stop at the first failure, so the mobile format is
                // tested only after all three fields are filled.
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastUtil.showShort(getApplicationContext(), "请输入入住人信息");
                    return;
                }
                if (TextUtils.isEmpty(etIdentification.getText().toString().trim())) {
                    ToastUtil.showShort(getApplicationContext(), "请输入证件号");
                    return;
                }
                if (TextUtils.isEmpty(etMobile.getText().toString().trim())) {
                    ToastUtil.showShort(getApplicationContext(), "请输入手机号");
                    return;
                }
                if (!StringUtils.isMobileNO(etMobile.getText().toString().trim())) {
                    ToastUtil.showShort(getApplicationContext(), "请输入合法的手机号");
                    return;
                }
                // Only the ID card type gets number validation. IdentityCardVerification returns a
                // message, and a non-empty message is shown and blocks saving.
                if (checkedPos == 0) {
                    if (!TextUtils.isEmpty(StringUtils.IdentityCardVerification(etIdentification.getText().toString().trim()))) {
                        ToastUtil.showShort(getApplicationContext(), StringUtils.IdentityCardVerification(etIdentification.getText().toString().trim()));
                        return;
                    }
                }
                Map<String, String> body = new HashMap<>();
                // id comes from the record loaded from the extra.
                body.put("id", data.getId() + "");
                body.put("userId", UserManager.getInstance().getUserId());
                // Example: passport at index 1 is sent as "2".
                body.put("certificatesType", String.valueOf(checkedPos + 1));
                body.put("actualName", etName.getText().toString().trim());
                // The name comes from the label text, which was set from the record or from the
                // last picker choice.
                body.put("certificatesName", tvIdentificationName.getText().toString().trim());
                body.put("mobile", etMobile.getText().toString().trim());
                body.put("certificatesNo", etIdentification.getText().toString().trim());
                getP().addTraveller(ToJsonFactory.toJson(body));
            }
        });
        initView();
    }

    private void initView() {
    }

    @Override
    public EditConservationCustomePresenter newP() {
        return new EditConservationCustomePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_conservation_custome;
    }

    @Override
    public void getNetData() {

    }

    @OnClick(R.id.layout_delete)
    public void deleteTraveller() {
        getP().deleteTraveller(data.getId() + "");
    }

    @OnClick(R.id.rl_certificates_type)
    public void rlCertificatesType() {
        // Hides the keyboard so it doesn't cover the picker.
        InputUtils.hideSoftInput(this, etName);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                checkedPos = options1;
                tvIdentificationName.setText(options1Items.get(options1));
            }
        })
                .setTitleText("选择账户类型")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setSelectOptions(0)
                .build();

        pvOptions.setPicker(options1Items);//一级选择器
        pvOptions.show();
    }
}
