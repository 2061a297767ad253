/*
 * Lets a user choose a new password, with an option to skip it. Each of the two password fields
 * has an eye icon that switches its text between masked and plain. The submit button needs a
 * non-empty new password that equals the confirmation. It then passes the stored user id and the
 * password, run through Utils.getMd5, to FirstLoginPresent.firstLogin. setFirstLoginInfo is a
 * public callback that only passes the reply's message to L.TShort. The view fields are filled by
 * ButterKnife in onCreate, so they are null before that call.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.user.presenter.FirstLoginPresent;
import com.za.tavern.tavern.utils.Constants;
import com.za.tavern.tavern.utils.L;
import com.za.tavern.tavern.utils.SpUtils;
import com.za.tavern.tavern.utils.Utils;

/**
 * Its presenter is a FirstLoginPresent built in newP and reached through getP.
 */
public class FirstLoginActivity extends BaseActivity<FirstLoginPresent> {

    @BindView(R.id.new_password)
    EditText newPassword;
    @BindView(R.id.new_PasswordSH)
    ImageView newPasswordSH;
    @BindView(R.id.confirm_password)
    EditText confirmPassword;
    @BindView(R.id.confirm_PasswordSH)
    ImageView confirmPasswordSH;
    /**
     * Each flag records whether its field currently shows plain text; false means the next tap on
     * that eye icon unmasks the field.
     */
    private boolean shNewFlag = false;
    private boolean shConfirmFlag = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Clears the title of the inherited topBar.
        topBar.setTitle("");
        initView();

    }

    @Override
    public void getNetData() {

    }

    @Override
    public FirstLoginPresent newP() {
        return new FirstLoginPresent();
    }

    public void setFirstLoginInfo(SuccessModel firstLoginModel) {
        // Only the reply's message is used; the rest of the model is ignored.
        L.TShort(this, firstLoginModel.getMessage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the @OnClick handler from the activity's view tree; until
        // this runs those fields are null.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.new_PasswordSH, R.id.go_login, R.id.confirm_PasswordSH, R.id.no_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.new_PasswordSH:
                // Each tap flips the flag, swaps the eye icon and changes the transformation
                // method, so icon, flag and masking stay in step.
                if (shNewFlag) {
                    newPasswordSH.setImageResource(R.mipmap.eyes_close);
                    shNewFlag = false;
                    newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    newPasswordSH.setImageResource(R.mipmap.eyes_open);
                    shNewFlag = true;
                    newPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.confirm_PasswordSH:
                if (shConfirmFlag) {
                    confirmPasswordSH.setImageResource(R.mipmap.eyes_close);
                    shConfirmFlag = false;
                    confirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    confirmPasswordSH.setImageResource(R.mipmap.eyes_open);
                    shConfirmFlag = true;
                    confirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.go_login:
                // The emptiness check, the comparison and the hashing all use the trimmed text, so
                // a password of only spaces is refused and outer spaces are never hashed.
                if (newPassword.getText().toString().trim().isEmpty()) {
                    L.TShort(this, "请输入密码");
                } else if (newPassword.getText().toString().trim().equals(confirmPassword.getText().toString().trim())) {
                    // The user id is read back from SpUtils under Constants.UserId and turned into
                    // a string before it is sent.
                    getP().firstLogin(String.valueOf(SpUtils.get(this, Constants.UserId, "")), Utils.getMd5(newPassword.getText().toString().trim()));
                } else {
                    L.TShort(this, "两个密码不一致，请重新填写");
                }
                break;
            case R.id.no_set:
                // Skips setting a password and opens MainActivity through Router.
                Router.newIntent(this).to(MainActivity.class).launch();
                break;
        }
    }

    private void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_first_vercode_login_layout;
    }
}
