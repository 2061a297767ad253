/*
 * Lets a user sign in either with a phone number and an SMS verification code or through WeChat,
 * QQ or Sina authorization via UMShareAPI, and passes each request to VercodeLoginPresent. Tapping
 * the get-code button first validates the number. It then starts a 90-second countdown that
 * disables the button, stores a per-request uuid in SpUtils and asks the presenter to send the
 * code; the login button later reads that same stored uuid back. Third-party sign-in runs through
 * authListener, which turns the platform profile into a thirdLogin request. A login response
 * arrives in setLoginInfo, which persists the session, sets the UserManager user, returns result
 * 100 and closes the screen.
 */
package com.za.tavern.tavern.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.common.UserInfo;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.ToJsonFactory;
import com.za.tavern.tavern.user.model.LoginItem;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.user.presenter.VercodeLoginPresent;
import com.za.tavern.tavern.utils.Constants;
import com.za.tavern.tavern.utils.GsonUtil;
import com.za.tavern.tavern.utils.L;
import com.za.tavern.tavern.utils.SpUtils;
import com.za.tavern.tavern.utils.StringUtils;
import com.za.tavern.tavern.utils.ToastUtil;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class VercodeLoginActivity extends BaseActivity<VercodeLoginPresent> {

    @BindView(R.id.account)
    EditText account;
    @BindView(R.id.vercode)
    EditText vercode;
    @BindView(R.id.tv_send_verifycode)
    TextView tvSendVerifycode;
    @BindView(R.id.getVercode)
    RelativeLayout rlGetVerCode;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    /**
     * One shared generator for the six-digit numbers built each time a code is requested.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Runs for 90 s and ticks once a second. While it runs, the get-code button is disabled and
     * shows the seconds left; onFinish enables it again. It is started by the get-code click and
     * cancelled in setLoginInfo and onDestroy.
     */
    private CountDownTimer timer = new CountDownTimer(90000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            rlGetVerCode.setEnabled(false);
            tvSendVerifycode.setTextColor(getResources().getColor(R.color.colorAccent));
            // Integer division drops the fraction, e.g. 45300 ms left shows 45 followed by the
            // resend hint.
            tvSendVerifycode.setText(String.valueOf(millisUntilFinished / 1000) + "秒后可重发");
        }

        @Override
        public void onFinish() {
            rlGetVerCode.setEnabled(true);
            tvSendVerifycode.setTextColor(getResources().getColor(R.color.colorAccent));
            tvSendVerifycode.setText("获取验证码");
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_vercode_login_layout;
    }

    @Override
    public VercodeLoginPresent newP() {
        return new VercodeLoginPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("登录");
        tvProtocol.setText("<<注册协议>>");
        initView();
    }

    private void initView() {

    }

    @Override
    public void getNetData() {

    }


    /**
     * Stops the countdown and saves the token, user id and the password, VIP and pay-password
     * flags to SpUtils. It then publishes a UserInfo with id and VIP status to UserManager and
     * returns result code 100 to the caller before the screen closes.
     */
    public void setLoginInfo(LoginItem loginItem) {
        timer.cancel();
        // getData() is serialized to JSON and parsed again so its content can be read as a typed
        // DataBean.
        LoginItem.DataBean dataBean = GsonUtil.fromJson(GsonUtil.toJson(loginItem.getData()), LoginItem.DataBean.class);
        SpUtils.put(this, Constants.Token, String.valueOf(dataBean.getToken()));
        SpUtils.put(this, Constants.UserId, String.valueOf(dataBean.getUserId()));
        SpUtils.put(this, Constants.PASSWORD_STATUS, dataBean.getPasswordStatus());
        SpUtils.put(this, Constants.VIP_STATUS, dataBean.getVipStatus());
        SpUtils.put(this, Constants.PAYPASSWDSTATUS, dataBean.getPayPasswdStatus());
        // Any server message other than "success" is shown as it is; the session is stored and the
        // screen closes either way.
        if (loginItem.getMessage().equals("success"))
            L.TShort(this, "登录成功");
        else
            L.TShort(this, loginItem.getMessage());
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(dataBean.getUserId());
        userInfo.setVipStatus(dataBean.getVipStatus());
        UserManager.getInstance().setUserInfo(userInfo);
        setResult(100);
        finish();
    }

    /**
     * Only confirms with a toast; the countdown was already started when the request went out.
     */
    public void setVercodeInfo(SuccessModel dataBean) {
        L.TShort(this, "获取验证码成功");
    }

    /**
     * One handler serves all seven clickable views bound in VercodeLoginActivity_ViewBinding, and
     * the view id selects the case.
     */
    @OnClick({R.id.ll_protocol, R.id.go_login, R.id.getVercode, R.id.account_login,
            R.id.wx_login, R.id.qq_login, R.id.xl_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_login:
                Router.newIntent(this).to(LoginActivity.class).launch();
                break;
            case R.id.ll_protocol:
                // Opens the registration agreement; VipProtocolActivity uses "type" for its title
                // and appends "url" to its host.
                Router.newIntent(this).to(VipProtocolActivity.class)
                        .putString("type", "register")
                        .putString("url", "/static/protocol/userProtocol.html").launch();
                break;
            case R.id.getVercode:
                // Both checks use the trimmed text, and each failure shows a toast and returns
                // before the timer starts or any request is sent.
                if (TextUtils.isEmpty(account.getText().toString().trim())) {
                    L.TShort(VercodeLoginActivity.this, "请输入账号");
                    return;
                }
                if (!StringUtils.isMobileNO(account.getText().toString().trim())) {
                    L.TShort(VercodeLoginActivity.this, "请输入合法的手机号");
                    return;
                }
                // The countdown starts when the request is sent, not when it succeeds.
                timer.start();
                // nextInt(900000) yields 0 to 899999, so adding 100000 always gives six digits,
                // 100000 to 999999.
                int verCode = RANDOM.nextInt(900000) + 100000;
                // The untrimmed account text is joined with the number, e.g. "13000000000" and
                // 123456 give "13000000000123456". This value is stored under Constants.Uuid, sent
                // now with the code request and read back later by the login branch.
                SpUtils.put(VercodeLoginActivity.this, Constants.Uuid,
                        account.getText().toString() + verCode);
                L.i(account.getText().toString());
                L.i(String.valueOf(SpUtils.get(VercodeLoginActivity.this, Constants.Uuid, "")));
                // The uuid passed here is read back from SpUtils, the same source the go_login
                // branch uses.
                getP().getVercode(account.getText().toString(),
                        String.valueOf(SpUtils.get(VercodeLoginActivity.this, Constants.Uuid, "")));
                break;
            case R.id.go_login:
                // Login checks the account, then the code, then the number format, so only the
                // first failing check shows its toast.
                if (TextUtils.isEmpty(account.getText().toString().trim())) {
                    L.TShort(VercodeLoginActivity.this, "请输入账号");
                    return;
                }
                if (TextUtils.isEmpty(vercode.getText().toString().trim())) {
                    L.TShort(VercodeLoginActivity.this, "请输入验证码");
                    return;
                }
                if (!StringUtils.isMobileNO(account.getText().toString().trim())) {
                    L.TShort(VercodeLoginActivity.this, "请输入合法的手机号");
                    return;
                }
                // The request body holds mobile, verifyCode and uuid. The uuid is the value saved
                // by the last get-code tap, or the SpUtils default if none was stored.
                HashMap<String, String> map = new HashMap<>();
                map.put("mobile", account.getText().toString().trim());
                map.put("verifyCode", vercode.getText().toString().trim());
                map.put("uuid", String.valueOf(SpUtils.get(this, Constants.Uuid, "")));
                getP().vercodeLogin(ToJsonFactory.toJson(map));
                break;
            case R.id.wx_login:
                // Each social button asks UMShareAPI for the platform profile, and the outcome
                // arrives in authListener.
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.qq_login:
                UMShareAPI.get(context).getPlatformInfo(context, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.xl_login:
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, authListener);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs the activity result to finish authorization and call back into
        // authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from touching the views of a destroyed activity.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Receives the UMShareAPI authorization outcome for the three social buttons; only onComplete
     * goes on to a server login.
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @param platform 平台名称
         * @desc 授权开始的回调
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            ToastUtil.showLong(VercodeLoginActivity.this, "开始授权");
        }

        /**
         * @param platform 平台名称
         * @param action   行为序号，开发者用不上
         * @param data     用户资料返回
         * @desc 授权成功的回调
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            ToastUtil.showShort(VercodeLoginActivity.this, "成功了");
            Iterator<Map.Entry<String, String>> entries = data.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, String> entry = entries.next();
                // values may hold access tokens, so only keys are logged
                L.i("qiandroid", "key= " + entry.getKey());
            }
            // The third-party request maps openid to code, name to nickName and iconurl to
            // headImage.
            HashMap<String, String> map = new HashMap<>();
            map.put("code", data.get("openid"));
            map.put("nickName", data.get("name"));
            map.put("headImage", data.get("iconurl"));

            // accountType is 0 for WEIXIN, 1 for QQ and 2 for SINA; any other platform sends no
            // accountType.
            if (platform == SHARE_MEDIA.WEIXIN) {
                map.put("accountType", "0");
            } else if (platform == SHARE_MEDIA.QQ) {
                map.put("accountType", "1");
            } else if (platform == SHARE_MEDIA.SINA) {
                map.put("accountType", "2");
            }
            getP().thirdLogin(ToJsonFactory.toJson(map));

        }

        /**
         * @param platform 平台名称
         * @param action   行为序号，开发者用不上
         * @param t        错误原因
         * @desc 授权失败的回调
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.showLong(VercodeLoginActivity.this, "失败：" + t.getMessage());
        }

        /**
         * @param platform 平台名称
         * @param action   行为序号，开发者用不上
         * @desc 授权取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.showLong(VercodeLoginActivity.this, "取消了");
        }
    };
}
