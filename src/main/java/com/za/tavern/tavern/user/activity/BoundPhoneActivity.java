/*
 * Binds a phone number to the account named by the userCodeId extra. Requesting a code starts a
 * 90-second countdown and stores the number plus a random six-digit suffix as a uuid in shared
 * preferences. It then asks the presenter to send a code. Confirming sends mobile, code,
 * userCodeId and that stored uuid as JSON. Replies come back through setVercodeInfo and
 * setBindPhone; setBindPhone saves the login data, updates the user manager and opens
 * MainActivity.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.common.UserInfo;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.ToJsonFactory;
import com.za.tavern.tavern.user.model.LoginItem;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.user.presenter.BoundPhonePresent;
import com.za.tavern.tavern.utils.Constants;
import com.za.tavern.tavern.utils.GsonUtil;
import com.za.tavern.tavern.utils.L;
import com.za.tavern.tavern.utils.SpUtils;

import java.util.HashMap;

public class BoundPhoneActivity extends BaseActivity<BoundPhonePresent> {
    @BindView(R.id.qm_topbar)
    QMUITopBar qmuiTopBar;
    @BindView(R.id.account)
    EditText account;
    @BindView(R.id.vercode)
    EditText vercode;
    @BindView(R.id.tv_send_verifycode)
    TextView tvSendVerifycode;
    @BindView(R.id.getVercode)
    RelativeLayout getVerCode;
    private String userCodeId;

    @Override
    public void initData(Bundle savedInstanceState) {
        qmuiTopBar.setTitle("绑定手机");
        // userCodeId is read once here and sent unchanged in the bind request.
        userCodeId = getIntent().getStringExtra("userCodeId");
    }

    @Override
    public BoundPhonePresent newP() {
        return new BoundPhonePresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bound_phone;
    }

    @Override
    public void getNetData() {

    }

    @OnClick({R.id.getVercode, R.id.go_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getVercode:
                if (!account.getText().toString().equals("")) {
                    timer.start();
                    // Math.random() is in [0,1), so the factor is in [1,10) and the result runs
                    // from 100000 to 999999. For example, 0.5 gives 5.5 × 100000 = 550000.
                    int i = (int) ((Math.random() * 9 + 1) * 100000);
                    // The uuid is saved before the request so the later bind call reads back the
                    // same value. Each new request overwrites it with a fresh suffix.
                    SpUtils.put(this, Constants.Uuid, account.getText().toString() + i);
                    L.i(account.getText().toString());
                    L.i(String.valueOf(SpUtils.get(BoundPhoneActivity.this, Constants.Uuid, "")));
                    //获取验证码
                    getP().getVercode(account.getText().toString(),
                            String.valueOf(SpUtils.get(BoundPhoneActivity.this, Constants.Uuid, "")));
                } else {
                    L.TShort(this, "请输入手机号");
                }
                break;
            case R.id.go_sure:
                // The checks run in order, so an empty number is reported even when the code is
                // also empty.
                if (account.getText().toString().equals("")) {
                    L.TShort(this, "请输入手机号");
                } else if (vercode.getText().toString().equals("")) {
                    L.TShort(this, "请输入密码");
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    // Only the number is trimmed; the code is sent exactly as typed.
                    map.put("mobile", account.getText().toString().trim());
                    map.put("verifyCode", vercode.getText().toString());
                    map.put("userCodeId", userCodeId);
                    map.put("uuid", String.valueOf(SpUtils.get(this, Constants.Uuid, "")));
                    getP().getBindPhone(ToJsonFactory.toJson(map));
                }
        }
    }

    //90秒倒计时
    private CountDownTimer timer = new CountDownTimer(90000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick, about once a second, shows the whole seconds left; for example, 45300 ms
            // remaining shows 45. Disabling the row on every tick keeps it locked until onFinish.
            getVerCode.setEnabled(false);
            tvSendVerifycode.setTextColor(getResources().getColor(R.color.colorAccent));
            tvSendVerifycode.setText(millisUntilFinished / 1000 + "秒后可重发");
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the row is re-enabled and the label reset so a new code can
            // be requested.
            getVerCode.setEnabled(true);
            tvSendVerifycode.setTextColor(getResources().getColor(R.color.colorAccent));
            tvSendVerifycode.setText("获取验证码");
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops pending ticks from touching the views of a
        // finished activity.
        timer.cancel();
        super.onDestroy();
    }

    public void setVercodeInfo(SuccessModel successModel) {
        L.TShort(BoundPhoneActivity.this, successModel.getMessage());
    }

    public void setBindPhone(LoginItem loginItem) {
        timer.cancel();
        // The data object is serialized to JSON and parsed back as DataBean, turning whatever
        // shape getData returns into typed fields.
        LoginItem.DataBean dataBean = GsonUtil.fromJson(GsonUtil.toJson(loginItem.getData()), LoginItem.DataBean.class);
        // Token, user id, password status and VIP status are stored whatever the message says.
        // Only the toast depends on the message.
        SpUtils.put(BoundPhoneActivity.this, Constants.Token, String.valueOf(dataBean.getToken()));
        SpUtils.put(BoundPhoneActivity.this, Constants.UserId, String.valueOf(dataBean.getUserId()));
        SpUtils.put(BoundPhoneActivity.this, Constants.PASSWORD_STATUS, dataBean.getPasswordStatus());
        SpUtils.put(BoundPhoneActivity.this, Constants.VIP_STATUS, dataBean.getVipStatus());
        if (loginItem.getMessage().equals("success")) {
            L.TShort(BoundPhoneActivity.this, "绑定成功");
        } else {
            L.TShort(BoundPhoneActivity.this, loginItem.getMessage());
        }
        // The shared UserManager gets a fresh UserInfo holding only the user id and VIP status
        // before MainActivity is opened.
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(dataBean.getUserId());
        userInfo.setVipStatus(dataBean.getVipStatus());
        UserManager.getInstance().setUserInfo(userInfo);
        Router.newIntent(this)
                .to(MainActivity.class)
                .launch();
    }
}
