/*
 * Login screen for phone-plus-password login, links to registration and password recovery, a
 * password visibility toggle, and third-party login through the UMShareAPI library. Taps arrive in
 * onViewClicked. Password login builds a JSON body and passes it to the presenter's login.
 * Third-party buttons first fetch a profile through authListener, which posts it to thirdLogin.
 * setLoginInfo handles the server reply: it either opens phone binding or saves the session to
 * preferences and UserManager, then finishes with result code 31. The screen also returns 31 when
 * a child screen comes back with code 100.
 */
package com.za.tavern.tavern.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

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
import com.za.tavern.tavern.user.presenter.LoginPresent;
import com.za.tavern.tavern.utils.Constants;
import com.za.tavern.tavern.utils.GsonUtil;
import com.za.tavern.tavern.utils.L;
import com.za.tavern.tavern.utils.SpUtils;
import com.za.tavern.tavern.utils.StringUtils;
import com.za.tavern.tavern.utils.ToastUtil;
import com.za.tavern.tavern.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity<LoginPresent> {

    @BindView(R.id.account)
    EditText account;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.PasswordSH)
    ImageView PasswordSH;

    /**
     * False means the password is masked; each tap on PasswordSH flips it, together with the icon
     * and the transformation method.
     */
    private boolean shFlag = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("登录");
        initView();
    }

    @Override
    public void getNetData() {

    }

    @Override
    public LoginPresent newP() {
        return new LoginPresent();
    }

    public void setLoginInfo(LoginItem model) {
        // The payload goes through JSON and back to become a typed DataBean, whatever object type
        // getData returns.
        LoginItem.DataBean dataBean = GsonUtil.fromJson(GsonUtil.toJson(model.getData()), LoginItem.DataBean.class);
        // Status 600 opens BoundPhoneActivity with the user code id as a string, and no session
        // data is saved in that case.
        if (dataBean.getStatus() == 600) {
            Router.newIntent(this).to(BoundPhoneActivity.class).putString("userCodeId",dataBean.getUserCodeId()+"").launch();
        }else {
            // String.valueOf turns a null name, id or token into the text "null" instead of
            // failing.
            SpUtils.put(this, Constants.UserName, String.valueOf(dataBean.getUserName()));
            SpUtils.put(this, Constants.UserId, String.valueOf(dataBean.getUserId()));
            SpUtils.put(this, Constants.Token, String.valueOf(dataBean.getToken()));
            SpUtils.put(this, Constants.VIP_STATUS, dataBean.getVipStatus());
            SpUtils.put(this, Constants.PAYPASSWDSTATUS, dataBean.getPayPasswdStatus());
            UserInfo userInfo = new UserInfo();
            userInfo.setUserId(dataBean.getUserId());
            userInfo.setVipStatus(dataBean.getVipStatus());
            UserManager.getInstance().setUserInfo(userInfo);
            // 31 is the result code this screen returns after a login, both here and in
            // onActivityResult.
            setResult(31);
            finish();
            L.i(model.getMessage());

        }

    }

    @OnClick({R.id.go_login, R.id.register, R.id.forget_password, R.id.PasswordSH, R.id.wx_login, R.id.qq_login, R.id.xl_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_login:
                // Checks run in order: empty account, empty password, then phone format. Each
                // shows its own message and stops at the first failure. The emptiness check on the
                // password does not trim, so a password made only of spaces passes it.
                if (TextUtils.isEmpty(account.getText().toString().trim())) {
                    L.TShort(this, "请输入账号");
                    return;
                }
                if (TextUtils.isEmpty(password.getText().toString())) {
                    L.TShort(this, "请输入密码");
                    return;
                }

                if (!StringUtils.isMobileNO(account.getText().toString().trim())) {
                    L.TShort(this, "请输入合法的手机号");
                    return;
                }
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("account", account.getText().toString().trim());
                // The trimmed password is sent only as its MD5 hash.
                hashMap.put("password", Utils.getMd5(password.getText().toString().trim()));
                getP().login(ToJsonFactory.toJson(hashMap));
                break;
            case R.id.register:
                // Started with request code 99; if it returns result code 100, onActivityResult
                // closes this screen with 31.
                Router.newIntent(this).to(VercodeLoginActivity.class).requestCode(99).launch();
                break;
            case R.id.forget_password:
                Router.newIntent(this).to(ForgetPasswordActivity.class).launch();
                break;
            case R.id.PasswordSH:
                // Toggle: from shown to masked with the closed-eye icon, or from masked to shown
                // with the open-eye icon through HideReturnsTransformationMethod.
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
            case R.id.wx_login:
                // Each platform button asks the library for the user's profile, and the answer
                // comes back in authListener.
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.qq_login:
                UMShareAPI.get(context).getPlatformInfo(context, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.xl_login:
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, authListener);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the library can deliver the third-party authorization result to
        // authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Any child screen that returns 100 closes the login screen with 31, whichever request
        // started it.
        if (resultCode == 100) {
            setResult(31);
            finish();
        }
    }

    private void initView() {

    }
    UMAuthListener authListener = new UMAuthListener() {
        //授权开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {
            ToastUtil.showLong(LoginActivity.this, "开始授权");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            // Logs only the keys of the profile map, not their values.
            for (Map.Entry entry : data.entrySet()) {
                L.i("qiandroid", "key= " + entry.getKey());

            }
            HashMap<String, String> hashMap = new HashMap<>();
            // The platform's openid is sent as "code", along with the name and the avatar URL.
            hashMap.put("code", data.get("openid"));
            hashMap.put("nickName", data.get("name"));
            hashMap.put("headImage", data.get("iconurl"));
            // accountType encodes the platform: WEIXIN 0, QQ 1, SINA 2.
            if (platform == SHARE_MEDIA.WEIXIN) {
                hashMap.put("accountType", "0");
            } else if (platform == SHARE_MEDIA.QQ) {
                hashMap.put("accountType", "1");
            } else if (platform == SHARE_MEDIA.SINA) {
                hashMap.put("accountType", "2");
            }
            
            getP().thirdLogin(ToJsonFactory.toJson(hashMap));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.showLong(LoginActivity.this, "失败：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.showLong(LoginActivity.this, "取消了");
        }
    };
}
