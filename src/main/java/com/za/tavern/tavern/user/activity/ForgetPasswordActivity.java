/*
 * Resets a forgotten password in two steps: the user requests a verification code for a mobile
 * number, then submits that code with a new password. A code request checks the number and starts
 * a 90-second countdown on tvSendVerifycode. It also stores a new uuid in SpUtils and sends it
 * with the number to ForgetPresent.getVercode. Submitting checks the fields again and passes
 * mobile, code, hashed password and the stored uuid as JSON to updatePassword. setUpdatePassword
 * stops the countdown, reports the result and closes the screen; onDestroy also cancels the timer.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.http.ToJsonFactory;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.user.presenter.ForgetPresent;
import com.za.tavern.tavern.utils.Constants;
import com.za.tavern.tavern.utils.L;
import com.za.tavern.tavern.utils.SpUtils;
import com.za.tavern.tavern.utils.StringUtils;
import com.za.tavern.tavern.utils.Utils;

import java.util.HashMap;

/**
 * Its presenter is a ForgetPresent built in newP and reached through getP.
 */
public class ForgetPasswordActivity extends BaseActivity<ForgetPresent> {

    @BindView(R.id.account)
    EditText account;
    @BindView(R.id.vercode)
    EditText vercode;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.PasswordSH)
    ImageView PasswordSH;
    @BindView(R.id.tv_send_verifycode)
    TextView tvSendVerifycode;
    private boolean shFlag = false;
    /**
     * Runs 90000 ms, ticking every 1000 ms; onTick shows the whole seconds left, e.g. 45300 ms
     * left shows 45 because the division truncates.
     */
    private CountDownTimer timer = new CountDownTimer(90000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The label stays disabled and shows the seconds left for as long as the countdown
            // runs.
            tvSendVerifycode.setEnabled(false);
            tvSendVerifycode.setTextColor(getResources().getColor(R.color.colorAccent));
            tvSendVerifycode.setText((millisUntilFinished / 1000) + "秒后可重发");
        }

        @Override
        public void onFinish() {
            // After 90 seconds the label is enabled again and its prompt text restored.
            tvSendVerifycode.setEnabled(true);
            tvSendVerifycode.setTextColor(getResources().getColor(R.color.colorAccent));
            tvSendVerifycode.setText("获取验证码");
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("忘记密码");
        initView();

    }

    @Override
    public void getNetData() {

    }

    @Override
    public ForgetPresent newP() {
        return new ForgetPresent();
    }


    public void setUpdatePassword(SuccessModel updatePasswordBean) {
        // The countdown is stopped first because finish follows right after.
        timer.cancel();
        // Only the exact message "success" gets the fixed confirmation text; any other message is
        // shown as sent.
        if (updatePasswordBean.getMessage().equals("success")) {
            L.TShort(this, "密码修改成功");
        } else {
            L.TShort(this, updatePasswordBean.getMessage());
        }
        // The screen closes whatever the outcome, so a failed reset also leaves the page.
        finish();
    }

    public void setVercodeInfo(SuccessModel vercodeBean) {
        // The reply's content is not read; any call here reports success.
        L.TShort(this, "获取验证码成功");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so no further ticks update the label after the activity
        // is gone.
        timer.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.PasswordSH, R.id.getVercode, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.PasswordSH:
                if (shFlag) {
                    PasswordSH.setImageResource(R.mipmap.eyes_close);
                    shFlag = false;
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    PasswordSH.setImageResource(R.mipmap.eyes_open);
                    shFlag = true;
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.getVercode:
                // Checks run in order, empty then mobile format, and each failure stops the
                // handler before the timer starts.
                if (TextUtils.isEmpty(account.getText().toString().trim())) {
                    L.TShort(this, "请输入账号");
                    return;
                }
                if (!StringUtils.isMobileNO(account.getText().toString().trim())) {
                    L.TShort(this, "请输入合法的手机号");
                    return;
                }
                // The countdown starts before the request is sent and does not depend on its
                // result.
                timer.start();
                // Math.random() is in [0,1), so the factor is in [1,10) and the cast gives 100000
                // to 999999, always six digits; e.g. 0.5 gives 5.5 × 100000 = 550000.
                int uuid = (int) ((Math.random() * 9 + 1) * 100000);
                // Stores the untrimmed account text followed by the six digits, e.g. text X with
                // 550000 gives X550000; confirm reads this back, so a reset pairs with the latest
                // code request.
                SpUtils.put(this, Constants.Uuid, account.getText().toString() + uuid);
                L.i(account.getText().toString());
                L.i(String.valueOf(SpUtils.get(this, Constants.Uuid, "")));
                // Sends the account text and the uuid as re-read from SpUtils.
                getP().getVercode(account.getText().toString(), String.valueOf(SpUtils.get(this, Constants.Uuid, "")));
                break;
            case R.id.confirm:
                // Checks run in the order account, code, password, mobile format, and only the
                // first failure is reported.
                if (TextUtils.isEmpty(account.getText().toString().trim())) {
                    L.TShort(this, "请输入账号");
                    return;
                }
                if (TextUtils.isEmpty(vercode.getText().toString().trim())) {
                    L.TShort(this, "请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(password.getText().toString().trim())) {
                    L.TShort(this, "请输入新密码");
                    return;
                }
                if (!StringUtils.isMobileNO(account.getText().toString().trim())) {
                    L.TShort(this, "请输入合法的手机号");
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("mobile", account.getText().toString().trim());
                map.put("verifyCode", vercode.getText().toString().trim());
                // The password is hashed without trimming, while its emptiness was checked on the
                // trimmed text.
                map.put("password", Utils.getMd5(String.valueOf(password.getText().toString())));
                map.put("uuid", String.valueOf(SpUtils.get(this, Constants.Uuid, "")));
                // ToJsonFactory turns the four-entry map into the argument passed to
                // updatePassword.
                getP().updatePassword(ToJsonFactory.toJson(map));
                break;
        }
    }

    private void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password_layout;
    }
}
