/*
 * Lets the user share a personal invitation link to several social platforms from a friends
 * screen. On start it asks the presenter for recommendation data. getRecommendResult turns that
 * data into a web share object holding the link with the user's id, a title, a description and a
 * thumbnail. Each of the five share buttons sends that object to one platform, with QQ and Qzone
 * first asking for storage permissions. shareListener reports start, success, error and cancel as
 * toasts, and onActivityResult passes results on to the share SDK.
 */
package com.za.tavern.tavern.user.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.user.model.RecommendBean;
import com.za.tavern.tavern.user.presenter.MyEmptyFriendPresent;
import com.za.tavern.tavern.utils.ToastUtil;

import io.reactivex.functions.Consumer;

public class MyFriendsEmptyActivity extends BaseActivity<MyEmptyFriendPresent> {

    /**
     * Stays null until getRecommendResult has run; a share tapped before then requests the link
     * again instead of sharing, later shares pass this value to withMedia.
     */
    private UMWeb umWeb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_friends;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("我的好友");

        initView();

    }

    private void initView() {
        getNetData();
    }

    @Override
    public MyEmptyFriendPresent newP() {
        return new MyEmptyFriendPresent();
    }


    @Override
    public void getNetData() {
        // Runs on start and again from share for as long as umWeb is still null.
        getP().getRecommendCourtesy();
    }

    /**
     * One handler serves all five share buttons; the id of the clicked view picks the platform.
     */
    @OnClick({R.id.layout_wechat, R.id.layout_wechat_zone, R.id.layout_qq, R.id.layout_weibo, R.id.layout_qzen})
    public void share(View view) {
        if (umWeb == null) {
            getNetData();
            return;
        }
        switch (view.getId()) {
            case R.id.layout_wechat:
                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(umWeb)
                        .setCallback(shareListener).share();
                break;

            case R.id.layout_wechat_zone:
                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(umWeb)
                        .setCallback(shareListener).share();
                break;
            // The QQ share happens only if both storage permissions are granted; a refusal shows a
            // toast and shares nothing.
            case R.id.layout_qq:
                //检测设备权限
                getRxPermissions()
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    new ShareAction(context).setPlatform(SHARE_MEDIA.QQ)
                                            .withMedia(umWeb)
                                            .setCallback(shareListener).share();
                                } else {
                                    getvDelegate().toastShort("亲，同意了权限才能更好的使用软件哦");
                                }
                            }
                        });
                break;

            case R.id.layout_weibo:
                new ShareAction(context).setPlatform(SHARE_MEDIA.SINA)
                        .withMedia(umWeb)
                        .setCallback(shareListener).share();
                break;
            // Same permission gate as the QQ case, but the share goes to Qzone.
            case R.id.layout_qzen:
                //检测设备权限
                getRxPermissions()
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    new ShareAction(context).setPlatform(SHARE_MEDIA.QZONE)
                                            .withMedia(umWeb)
                                            .setCallback(shareListener).share();
                                } else {
                                    getvDelegate().toastShort("亲，同意了权限才能更好的使用软件哦");
                                }
                            }
                        });
                break;


        }
    }


    /**
     * One listener is used by every share call; each callback shows a toast with the activity as
     * context.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
            ToastUtil.showLong(MyFriendsEmptyActivity.this, "开始授权");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(MyFriendsEmptyActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(MyFriendsEmptyActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(MyFriendsEmptyActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    public void getRecommendResult(RecommendBean recommendBean) {
        // The user's id is appended as a query parameter, so a url value of "page" with user id 42
        // gives "page?userId=42".
        umWeb = new UMWeb(recommendBean.getData().getUrl() + "?userId=" + UserManager.getInstance().getUserId());
        umWeb.setTitle(recommendBean.getData().getTitle());//标题
        // Empty or null rule text falls back to a single space as the description.
        if (!TextUtils.isEmpty(recommendBean.getData().getRuleText())) {
            umWeb.setDescription(recommendBean.getData().getRuleText());
        } else {
            umWeb.setDescription(" ");//描述
        }
        // With no image url, the app's launcher icon becomes the thumbnail.
        if (TextUtils.isEmpty(recommendBean.getData().getImage())) {
            umWeb.setThumb(new UMImage(context, R.mipmap.ic_launcher));
        } else {
            umWeb.setThumb(new UMImage(context, recommendBean.getData().getImage()));
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are passed on to the share SDK, which uses them to report the outcome
        // of platform screens to shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
