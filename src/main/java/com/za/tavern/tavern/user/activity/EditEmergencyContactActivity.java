/*
 * Edits an emergency contact. The top-bar save button validates the name and mobile, then sends
 * id, user id, name, mobile and the record's unchanged default flag through addContact. The
 * set-default and delete rows send only the record id to the presenter. mData is read from the
 * "data" extra after the save listener is registered but before initView, which fills the fields
 * from it.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.ToJsonFactory;
import com.za.tavern.tavern.user.model.EmergencyContactBean;
import com.za.tavern.tavern.user.presenter.EditEmergencyContactPresenter;
import com.za.tavern.tavern.utils.StringUtils;
import com.za.tavern.tavern.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class EditEmergencyContactActivity extends BaseActivity<EditEmergencyContactPresenter> {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_mobile)
    EditText etMobile;

    /**
     * The contact being edited; initView and all three actions read it without a null check.
     */
    private EmergencyContactBean.DataBean mData;

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("编辑紧急联系人");
        topBar.addRightTextButton("保存", R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Name is checked first, then that mobile is filled, then its format, and the
                // first failure shows one toast.
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastUtil.showShort(getApplicationContext(), "请输入联系人");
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
                Map<String, String> body = new HashMap<>();
                body.put("id", mData.getId() + "");
                body.put("userId", UserManager.getInstance().getUserId());
                body.put("contactName", etName.getText().toString().trim());
                body.put("mobile", etMobile.getText().toString().trim());
                // The default flag is copied from the loaded record, so saving leaves it as it
                // was; changing it goes through setDefault.
                body.put("defaultStatus", mData.getDefaultStatus() + "");
                getP().addContact(ToJsonFactory.toJson(body));
            }
        });
        // mData stays null when the extra is absent.
        if (getIntent().hasExtra("data")) {
            mData = (EmergencyContactBean.DataBean) getIntent().getSerializableExtra("data");
        }
        initView();
    }

    private void initView() {
        // Runs after mData is read, so the fields show the record's current values.
        etName.setText(mData.getContactName());
        etMobile.setText(mData.getMobile());
    }

    @Override
    public EditEmergencyContactPresenter newP() {
        return new EditEmergencyContactPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_emergency_contact;
    }

    @Override
    public void getNetData() {

    }

    @OnClick(R.id.layout_set_default)
    public void setEmergencyContact() {
        getP().setDefault(mData.getId() + "");
    }

    @OnClick(R.id.layout_delete_contact)
    public void deleteContact() {
        getP().deleteContact(mData.getId() + "");
    }
}
