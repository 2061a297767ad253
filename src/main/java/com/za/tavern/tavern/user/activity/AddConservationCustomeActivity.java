/*
 * Collects a traveller's name, certificate type and number, and mobile, and sends them through
 * AddConservationCustomePresenter. The certificate type is chosen from a three-entry picker. Its
 * index is held in checkedPos and is turned into certificatesType when the sure button submits the
 * validated form as JSON.
 */
package com.za.tavern.tavern.user.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import com.za.tavern.tavern.user.presenter.AddConservationCustomePresenter;
import com.za.tavern.tavern.utils.InputUtils;
import com.za.tavern.tavern.utils.StringUtils;
import com.za.tavern.tavern.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 添加入住人信息
 */

public class AddConservationCustomeActivity extends BaseActivity<AddConservationCustomePresenter> {

    @BindView(R.id.rl_certificates_type)
    RelativeLayout rlrlCertificatesType;
    @BindView(R.id.tv_identification_name)
    TextView tvIdentificationName;
    @BindView(R.id.et_identification)
    EditText etIdentification;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    private List<String> options1Items = new ArrayList<>();
    /**
     * Index into options1Items (0 to 2) of the chosen certificate type. 0 matches the default
     * label that initView shows.
     */
    private int checkedPos = 0;

    @Override
    public AddConservationCustomePresenter newP() {
        return new AddConservationCustomePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("添加入住人信息");
        // The order of this list fixes the type codes sent later as index + 1: 身份证 is 1, 护照 is 2
        // and 军官证 is 3.
        options1Items.add("身份证");
        options1Items.add("护照");
        options1Items.add("军官证");
        initView();
    }

    private void initView() {
        tvIdentificationName.setText(options1Items.get(0));//默认设置为第一个证件类型
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_conservation_custome;
    }

    @Override
    public void getNetData() {

    }

    @OnClick({R.id.rl_certificates_type, R.id.btn_sure})
    public void addTraveller(View view) {
        switch (view.getId()) {
            case R.id.rl_certificates_type:
                // Hides the keyboard from etName's window before the picker is shown.
                InputUtils.hideSoftInput(this,etName);
                // The picker always opens on entry 0 because of setSelectOptions(0), not on the
                // current checkedPos. A selection updates both checkedPos and the visible label.
                OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3, View v) {
                        checkedPos = option1;
                        tvIdentificationName.setText(options1Items.get(option1));
                    }
                }).setTitleText("选择账户类型")
                        .setTextColorCenter(Color.BLACK)
                        .setContentTextSize(20)
                        .setSelectOptions(0)
                        .build();
                // Single-level picker over the three certificate labels.
                pvOptions.setPicker(options1Items);
                pvOptions.show();
                break;
            case R.id.btn_sure:
                // Name and ID checks are trimmed, so all-space input fails them; the mobile
                // number is trimmed before its format check.
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastUtil.showShort(getApplicationContext(), "请输入入住人信息");
                    return;
                }
                if (TextUtils.isEmpty(etIdentification.getText().toString().trim())) {
                    ToastUtil.showShort(getApplicationContext(), "请输入证件号");
                    return;
                }
                if (TextUtils.isEmpty(etMobile.getText())) {
                    ToastUtil.showShort(getApplicationContext(), "请输入手机号");
                    return;
                }
                if (!StringUtils.isMobileNO(etMobile.getText().toString().trim())) {
                    ToastUtil.showShort(getApplicationContext(), "请输入合法的手机号");
                    return;
                }
                // The identity-card check runs only when checkedPos is 0. IdentityCardVerification
                // returns a message; a non-empty one is shown as the toast and blocks the submit.
                // Passport and officer numbers get only the non-empty check above.
                if (checkedPos == 0 && !TextUtils.isEmpty(StringUtils.IdentityCardVerification(etIdentification.getText().toString().trim()))) {
                    ToastUtil.showShort(getApplicationContext(), StringUtils.IdentityCardVerification(etIdentification.getText().toString().trim()));
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("id", "");
                map.put("userId", UserManager.getInstance().getUserId());
                // Sent as checkedPos + 1, e.g. 护照 at index 1 is sent as "2". certificatesName
                // carries the displayed label along with it.
                map.put("certificatesType", String.valueOf(checkedPos + 1));
                map.put("actualName", etName.getText().toString().trim());
                map.put("certificatesName", tvIdentificationName.getText().toString().trim());
                map.put("mobile", etMobile.getText().toString().trim());
                map.put("certificatesNo", etIdentification.getText().toString().trim());
                getP().addTraveller(ToJsonFactory.toJson(map));
                break;
        }
    }
}
