/*
 * Lets a user set a withdrawal password after confirming a text-message code sent to the phone
 * number saved in SpUtils. The flow matches the login-password screen: the eye icons toggle
 * masking, and the code button checks the phone, starts a 90-second countdown and requests a code
 * through the presenter. The confirm button checks the form and sends the JSON body to
 * modifyPayPassword. The code request stores the Uuid value in SpUtils, and the submit reads it
 * back. A successful code request also writes PAYPASSWDSTATUS.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.http.ToJsonFactory;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.user.presenter.PayPasswordPresent;
import com.za.tavern.tavern.utils.Constants;
import com.za.tavern.tavern.utils.L;
import com.za.tavern.tavern.utils.SpUtils;
import com.za.tavern.tavern.utils.StringUtils;
import com.za.tavern.tavern.utils.Utils;

import java.security.SecureRandom;
import java.util.HashMap;

public class FindPayPasswordActivity extends BaseActivity<PayPasswordPresent> {


    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_re_pwd)
    EditText etRePwd;
    @BindView(R.id.et_phone_number)
    TextView etPhoneNumber;
    @BindView(R.id.et_phone_code)
    EditText etPhoneCode;
    @BindView(R.id.getVercode)
    RelativeLayout rlGetVercode;
    @BindView(R.id.PasswordSH)
    ImageView PasswordSH;
    @BindView(R.id.PasswordSHRe)
    ImageView PasswordSHRe;
    @BindView(R.id.tv_send_verifycode)
    TextView tvSendVerifycode;
    /**
     * shFlag and shFlagRe are true while the new and repeat fields show plain text; both start
     * false, matching the masked default.
     */
    private boolean shFlag = false;
    private boolean shFlagRe = false;
    /**
     * Runs 90,000 ms and ticks each 1,000 ms; the code button stays disabled from the first tick
     * until onFinish, and 30,900 ms left shows as 30 through integer division.
     */
    private CountDownTimer timer = new CountDownTimer(90000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            rlGetVercode.setEnabled(false);
            tvSendVerifycode.setTextColor(getResources().getColor(R.color.colorAccent));
            tvSendVerifycode.setText((millisUntilFinished / 1000) + "秒后可重发");
        }

        @Override
        public void onFinish() {
            rlGetVercode.setEnabled(true);
            tvSendVerifycode.setTextColor(getResources().getColor(R.color.colorAccent));
            tvSendVerifycode.setText("获取验证码");
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_pay_password;
    }

    @Override
    public void getNetData() {

    }

    @Override
    public void initData(Bundle arguments) {
        topBar.setTitle("提现密码");
        initView();
    }

    /**
     * The body is empty; the binding calls this and then onViewClicked for the same tap, and the
     * form is submitted in onViewClicked.
     */
    @OnClick(R.id.btn_sure)
    public void sure() {

    }

    private void initView() {
        // Uses the default when no phone was saved; the confirm and code-button checks then run on
        // that value.
        String phone = (String) SpUtils.get(context, Constants.PHONE, "");
        etPhoneNumber.setText(phone);

    }

    @Override
    public PayPasswordPresent newP() {
        return new PayPasswordPresent();
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super stops later timer callbacks from touching the bound views.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * 获取验证码成功回调
     *
     * @param modelModel
     */
    public void setVercodeInfo(SuccessModel modelModel) {
        // Stores 1 under PAYPASSWDSTATUS as soon as the code request succeeds, before any password
        // has been submitted.
        SpUtils.put(this, Constants.PAYPASSWDSTATUS, 1);
        L.TShort(this, "获取验证码成功");
    }

    @OnClick({R.id.PasswordSH, R.id.getVercode, R.id.btn_sure, R.id.PasswordSHRe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.PasswordSH:
                // Each tap flips the flag, the eye icon and the transformation together, so the
                // three stay in step.
                if (shFlag) {
                    PasswordSH.setImageResource(R.mipmap.eyes_close);
                    shFlag = false;
                    etNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    PasswordSH.setImageResource(R.mipmap.eyes_open);
                    shFlag = true;
                    etNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;

            case R.id.PasswordSHRe:
                if (shFlagRe) {
                    PasswordSHRe.setImageResource(R.mipmap.eyes_close);
                    shFlagRe = false;
                    etRePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    PasswordSHRe.setImageResource(R.mipmap.eyes_open);
                    shFlagRe = true;
                    etRePwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.btn_sure:
                // The checks run in order, and the first failure toasts and returns without a
                // request. An empty phone is reported before the format check.
                if (TextUtils.isEmpty(etPhoneNumber.getText().toString().trim())) {
                    showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(etPhoneCode.getText().toString().trim())) {
                    showToast("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(etNewPwd.getText().toString().trim())) {
                    showToast("请输入提现密码");
                    return;
                }
                // Compares untrimmed text here, so "abc " and "abc" differ, while the empty check
                // above and the hash below use trimmed text.
                if (!etNewPwd.getText().toString().equals(etRePwd.getText().toString())) {
                    showToast("两次输入的密码不一致，请重新输入");
                    return;
                }
                if (!StringUtils.isMobileNO(etPhoneNumber.getText().toString().trim())) {
                    L.TShort(this, "请输入合法的手机号");
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                // Carries whatever the most recent code request stored, or the SpUtils default if
                // none was made.
                map.put("uuid", String.valueOf(SpUtils.get(this, Constants.Uuid, "")));
                // Only the MD5 of the trimmed repeat entry is sent, never the plain password.
                map.put("password", Utils.getMd5(etRePwd.getText().toString().trim()));
                map.put("mobile", etPhoneNumber.getText().toString().trim());
                map.put("verifyCode", etPhoneCode.getText().toString().trim());
                getP().modifyPayPassword(ToJsonFactory.toJson(map));
                break;
            case R.id.getVercode:
                if (TextUtils.isEmpty(etPhoneNumber.getText().toString().trim())) {
                    L.TShort(this, "请输入手机号");
                    return;
                }
                if (!StringUtils.isMobileNO(etPhoneNumber.getText().toString().trim())) {
                    L.TShort(this, "请输入合法的手机号");
                    return;
                }
                // Started before the request goes out, so the countdown runs even if the request
                // fails.
                timer.start();
                // 手机号拼接六位随机数，作为本次验证码的 uuid
                int num = new SecureRandom().nextInt(900000) + 100000;
                SpUtils.put(this, Constants.Uuid, etPhoneNumber.getText().toString() + num);
                L.i(etPhoneNumber.getText().toString());
                L.i(String.valueOf(SpUtils.get(this, Constants.Uuid, "")));
                // Reading back from SpUtils makes the request carry the same value the later
                // submit sends as uuid.
                getP().getVercode(etPhoneNumber.getText().toString(), String.valueOf(SpUtils.get(this, Constants.Uuid, "")));
                break;

        }
    }
}
