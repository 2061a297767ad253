/*
 * Settings screen. initData shows the app version name and links the push switch to JPush.
 * onResume refreshes the password label and the logout button whenever the screen comes back. The
 * click handler routes to the sub-screens, and entries that need an account go through checkLogin
 * first. getNetData asks SettingPresent for the latest version, and the result comes back in
 * updateVersion, which compares it with the installed version code.
 */
package com.za.tavern.tavern.user.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.jpush.android.api.JPushInterface;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.user.model.VersionBean;
import com.za.tavern.tavern.user.presenter.SettingPresent;
import com.za.tavern.tavern.utils.ApkUtil;
import com.za.tavern.tavern.utils.Constants;
import com.za.tavern.tavern.utils.L;
import com.za.tavern.tavern.utils.SpUtils;

/**
 * 设置: login and pay password, about, service agreement, account binding, version check, push
 * switch and log out.
 */
public class SettingActivity extends BaseActivity<SettingPresent> {

    @BindView(R.id.tv_pwd)
    TextView tvPwd;
    @BindView(R.id.setting_switch)
    Switch settingSwitch;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.rl_setting_version)
    RelativeLayout rlSettingVersion;
    @BindView(R.id.btn_logout)
    Button btnLogout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("设置");
        // If the package info cannot be read, the version text is left blank.
        try {
            tvVersion.setText("v" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            tvVersion.setText("");
        }
        // The switch is set before its listener is attached, so this first setChecked does not
        // stop or resume push.
        settingSwitch.setChecked(!JPushInterface.isPushStopped(context));
        settingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    JPushInterface.resumePush(context);
                } else {
                    JPushInterface.stopPush(context);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A user whose saved password status is 0 has no login password yet.
        tvPwd.setText(noPassword() ? "设置登录密码" : "修改登录密码");
        // The logout button is shown only to a logged-in user. Because this runs in onResume,
        // returning from a login screen updates it.
        btnLogout.setVisibility(UserManager.getInstance().isLogin() ? View.VISIBLE : View.GONE);
    }

    private boolean noPassword() {
        // If no status has been saved, the default of 1 counts as having a password.
        return (int) SpUtils.get(context, Constants.PASSWORD_STATUS, 1) == 0;
    }

    @Override
    public SettingPresent newP() {
        return new SettingPresent();
    }

    @Override
    public void getNetData() {
        getP().getVersionBean();
    }

    @OnClick({R.id.rl_setting_version, R.id.btn_logout, R.id.setPassword, R.id.setPayPassword, R.id.rl_setting_me,
            R.id.rl_setting_service, R.id.rl_setting_bound})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setPassword:
                if (checkLogin()) {
                    // With no password yet, this opens the first-time setup screen; otherwise it
                    // opens the screen for changing the password.
                    Router.newIntent(this).to(noPassword() ? FirstLoginActivity.class : FindPasswordActivity.class).launch();
                }
                break;
            case R.id.setPayPassword:
                if (checkLogin()) {
                    Router.newIntent(this).to(FindPayPasswordActivity.class).launch();
                }
                break;
            case R.id.rl_setting_me:
                Router.newIntent(this).to(AboutMeActivity.class).launch();
                break;
            case R.id.rl_setting_service:
                // The agreement page is passed as a relative path, with type "register".
                Router.newIntent(this).to(VipProtocolActivity.class)
                        .putString("type", "register")
                        .putString("url", "/static/protocol/userProtocol.html").launch();
                break;
            case R.id.rl_setting_bound:
                if (checkLogin()) {
                    Router.newIntent(this).to(AccountBoundActivity.class).launch();
                }
                break;
            case R.id.rl_setting_version:
                // A tap starts the version check again; the answer comes back in updateVersion.
                getNetData();
                break;
            case R.id.btn_logout:
                // The user is logged out, then the screen closes.
                UserManager.getInstance().logout();
                L.TShort(this, "已退出登录");
                finish();
                break;
        }
    }

    /**
     * A newer version offers its download link; the system installer takes the file from there.
     */
    public void updateVersion(final VersionBean versionBean) {
        // The installed version code is compared with the server's number. For example, 5 against
        // 6 shows the dialog, while 6 against 6 shows "已是最新版本".
        if (ApkUtil.getVersionCode(context) < versionBean.getData().getVersionNo()) {
            new AlertDialog.Builder(this)
                    .setTitle("发现新版本")
                    .setMessage("是否下载新版本？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // The URL is opened with ACTION_VIEW. A malformed URL or no app to
                                // handle it ends in the catch block, which shows a toast.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionBean.getData().getApkUrl())));
                            } catch (Exception e) {
                                L.TShort(SettingActivity.this, "链接异常");
                            }
                        }
                    })
                    .create().show();
        } else {
            L.TShort(this, "已是最新版本");
        }
    }
}
