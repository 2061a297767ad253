/*
 * Shows the member page for the user held by UserManager: avatar, nickname and VIP expiry time.
 * All values are read once in initView, so later changes to that user appear only when the screen
 * is opened again.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.user.presenter.SettingPresent;

public class VipCenterActivity extends BaseActivity<SettingPresent> {


    @BindView(R.id.head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_center;
    }

    @Override
    public SettingPresent newP() {
        return new SettingPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("会员中心");
        initView();
    }

    private void initView() {
        // The avatar gets an 8-pixel corner radius and is cached on disk in all forms. It shows
        // notlogin both while loading and when loading fails.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(8))
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.notlogin)
                .error(R.mipmap.notlogin);
        // UserManager must already hold a UserInfo, since each value is read from getUserInfo()
        // without a null check.
        Glide.with(context)
                .load(UserManager.getInstance().getUserInfo().getHeadImage())
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into(ivHead);
        tvName.setText(UserManager.getInstance().getUserInfo().getNickName());
        // An empty or null expiry hides the line instead of showing the label on its own.
        if (!TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getVipTime())) {
            tvTime.setText("到期时间：" + UserManager.getInstance().getUserInfo().getVipTime());
        } else {
            tvTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void getNetData() {

    }

}
