/*
 * A screen of share buttons for a recommendation link. On start it asks the presenter for the
 * recommendation. getRecommendResult then turns the reply into umWeb, a web link with title,
 * description and thumbnail. share picks a platform from the tapped view and shares umWeb. Two of
 * the platforms first request storage permissions. onActivityResult passes results on to the share
 * SDK so it can finish shares that come back through an activity result.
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
import com.za.tavern.tavern.user.presenter.MyFansEmptyPresent;
import com.za.tavern.tavern.utils.ToastUtil;

import io.reactivex.functions.Consumer;

public class MyFansEmptyActivity extends BaseActivity<MyFansEmptyPresent> {

    private UMWeb umWeb;

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("我的粉丝");
        initView();

    }

    private void initView() {
        // umWeb stays null until getRecommendResult runs; a share tapped earlier requests the
        // link again instead of sharing.
        getNetData();
    }

    @Override
    public MyFansEmptyPresent newP() {
        return new MyFansEmptyPresent();
    }

    @Override
    public void getNetData() {
        getP().getRecommendCourtesy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_fans;
    }


    /**
     * Five views route their clicks here through the binding class. The switch below tells them
     * apart by view id.
     */
    @OnClick({R.id.layout_wechat, R.id.layout_wechat_zone, R.id.layout_weibo, R.id.layout_qq, R.id.layout_qzen})
    public void share(View view) {
        if (umWeb == null) {
            getNetData();
            return;
        }
        switch (view.getId()) {
            case R.id.layout_wechat:
                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(umWeb).setCallback(shareListener).share();
                break;
            case R.id.layout_wechat_zone:
                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(umWeb).setCallback(shareListener).share();
                break;
            case R.id.layout_weibo:
                new ShareAction(context).setPlatform(SHARE_MEDIA.SINA).withMedia(umWeb).setCallback(shareListener).share();
                break;
            case R.id.layout_qq:
                // QQ and QZone share only after both storage permissions are granted. The request
                // emits true only when all of them are granted. On denial, a toast is shown and
                // nothing is shared.
                getRxPermissions().request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            new ShareAction(context).setPlatform(SHARE_MEDIA.QQ).withMedia(umWeb).setCallback(shareListener).share();
                        } else {
                            getvDelegate().toastShort("亲，同意了权限才能更好的使用软件哦");
                        }
                    }
                });
                break;
            case R.id.layout_qzen:
                getRxPermissions().request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            new ShareAction(context).setPlatform(SHARE_MEDIA.QZONE).withMedia(umWeb).setCallback(shareListener).share();
                        } else {
                            getvDelegate().toastShort("亲，同意了权限才能更好的使用软件哦");
                        }
                    }
                });
                break;
        }
    }

    public void getRecommendResult(RecommendBean recommendBean) {
        // The current user's id is added to the returned URL as a userId query parameter.
        umWeb = new UMWeb(recommendBean.getData().getUrl() + "?userId=" + UserManager.getInstance().getUserId());
        umWeb.setTitle(recommendBean.getData().getTitle());
        // Empty rule text becomes a single space, so the description is never empty.
        if (!TextUtils.isEmpty(recommendBean.getData().getRuleText()))
            umWeb.setDescription(recommendBean.getData().getRuleText());
        else
            umWeb.setDescription(" ");
        // With no image URL, the app's launcher icon is used as the thumbnail.
        if (TextUtils.isEmpty(recommendBean.getData().getImage()))
            umWeb.setThumb(new UMImage(context, R.mipmap.ic_launcher));
        else
            umWeb.setThumb(new UMImage(context, recommendBean.getData().getImage()));
    }

    /**
     * Created with the activity, so it already exists before any share starts. It reports each
     * outcome with a toast, and an error toast includes the throwable's message.
     */
    private UMShareListener shareListener=new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            ToastUtil.showLong(MyFansEmptyActivity.this,"开始授权");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(MyFansEmptyActivity.this,"成功了",Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(MyFansEmptyActivity.this,"失败"+t.getMessage(),Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(MyFansEmptyActivity.this,"取消了",Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // super runs first. The SDK then receives the same result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
