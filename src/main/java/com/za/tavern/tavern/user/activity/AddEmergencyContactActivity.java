/*
 * Screen for entering an emergency contact's name and mobile number. initData sets the title,
 * while getNetData and initView do nothing. On confirm, onViewClicked checks the trimmed name,
 * then the trimmed mobile, then its format with StringUtils.isMobileNO, and stops with a toast at
 * the first failure. Otherwise it builds a string map with the current user id and passes its JSON
 * form to the presenter's addContact.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.ToJsonFactory;
import com.za.tavern.tavern.user.presenter.AddEmergencyContactPresenter;
import com.za.tavern.tavern.utils.StringUtils;
import com.za.tavern.tavern.utils.ToastUtil;

import java.util.HashMap;

/**
 * 添加紧急联系人
 */
public class AddEmergencyContactActivity extends BaseActivity<AddEmergencyContactPresenter> {

    /**
     * Filled in by the view binding before initData runs; both fields are read only in
     * onViewClicked.
     */
    @BindView(R.id.et_contact_name)
    EditText etContactName;
    @BindView(R.id.et_mobile)
    EditText etMobile;

    @Override
    public void getNetData() {

    }

    @Override
    public void initData(Bundle bundle) {


        topBar.setTitle("添加紧急联系人");
        initView();

    }

    private void initView() {
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_emergency_contact;
    }

    @Override
    public AddEmergencyContactPresenter newP() {
        return new AddEmergencyContactPresenter();
    }


    @OnClick(R.id.btn_sure)
    public void onViewClicked() {
        // The checks run in order and return at the first failure, so only one toast appears. A
        // name made only of spaces counts as empty because of trim().
        if (TextUtils.isEmpty(etContactName.getText().toString().trim())) {
            ToastUtil.showShort(getApplicationContext(), "请输入联系人");
            return;
        }
        if (TextUtils.isEmpty(etMobile.getText().toString().trim())) {
            ToastUtil.showShort(getApplicationContext(), "请输入手机号");
            return;
        }
        // Reached only with a non-empty number, so the format check never sees blank input.
        if (!StringUtils.isMobileNO(etMobile.getText().toString().trim())) {
            ToastUtil.showShort(getApplicationContext(), "请输入合法的手机号");
            return;
        }

        // Every value is a string, including defaultStatus, because the map is typed String to
        // String.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", "");
        params.put("userId", UserManager.getInstance().getUserId());
        params.put("contactName", etContactName.getText().toString().trim());
        params.put("mobile", etMobile.getText().toString().trim());
        params.put("defaultStatus", "0");

        // The request goes through the presenter built by newP; this screen does nothing further
        // itself after the call.
        getP().addContact(ToJsonFactory.toJson(params));
    }
}
