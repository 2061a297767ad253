/*
 * Loads the recommendation offer through RecommendPresent and shows its title, rules and image.
 * From the same data it builds the UMWeb that the share buttons send. Sharing is refused until
 * that result has arrived, because umWeb stays null until then. The share outcome comes back
 * through shareListener, and onActivityResult passes results on to the share SDK.
 */
package com.za.tavern.tavern.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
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
import com.za.tavern.tavern.user.presenter.RecommendPresent;
import com.za.tavern.tavern.utils.GlideUtils;
import com.za.tavern.tavern.utils.L;

/**
 * 推荐有礼: shows the recommendation offer and shares the user's own recommendation link
 * (url?userId=..) to WeChat, Moments, Weibo, QQ or Qzone.
 */
public class RecommendActivity extends BaseActivity<RecommendPresent> {

    @BindView(R.id.iv_recommend)
    ImageView ivRecommend;
    @BindView(R.id.tv_recommend_title)
    TextView tvRecommendTitle;
    @BindView(R.id.tv_rule_text)
    TextView tvRuleText;
    private UMWeb umWeb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("推荐有礼");
        // The offer is requested as soon as the screen opens.
        getNetData();
    }

    @Override
    public RecommendPresent newP() {
        return new RecommendPresent();
    }

    @Override
    public void getNetData() {
        getP().getRecommendCourtesy();
    }

    /**
     * Builds the share content only after the result arrives, and it is rebuilt on each later
     * result.
     */
    public void getRecommendResult(RecommendBean bean) {
        tvRecommendTitle.setText(bean.getData().getTitle());
        tvRuleText.setText(bean.getData().getRuleText());
        GlideUtils.loadImageViewErr(bean.getData().getImage(), ivRecommend, R.mipmap.image_general);
        // The current user id is added to the offer URL. For example, the URL "u" with user id 7
        // gives "u?userId=7".
        umWeb = new UMWeb(bean.getData().getUrl() + "?userId=" + UserManager.getInstance().getUserId());
        umWeb.setTitle(bean.getData().getTitle());
        // An empty rule text becomes a single space, so the description is never empty.
        umWeb.setDescription(TextUtils.isEmpty(bean.getData().getRuleText()) ? " " : bean.getData().getRuleText());
        // With no offer image, the thumbnail falls back to the app's launcher icon.
        if (TextUtils.isEmpty(bean.getData().getImage())) {
            umWeb.setThumb(new UMImage(context, R.mipmap.ic_launcher));
        } else {
            umWeb.setThumb(new UMImage(context, bean.getData().getImage()));
        }
    }

    @OnClick({R.id.layout_wechat, R.id.layout_wechat_zone, R.id.layout_weibo, R.id.layout_qq, R.id.layout_qzen})
    public void share(View view) {
        // A tap before the offer has loaded only shows a toast.
        if (umWeb == null) {
            L.TShort(this, "分享内容加载中");
            return;
        }
        SHARE_MEDIA platform;
        switch (view.getId()) {
            case R.id.layout_wechat_zone:
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case R.id.layout_weibo:
                platform = SHARE_MEDIA.SINA;
                break;
            case R.id.layout_qq:
                platform = SHARE_MEDIA.QQ;
                break;
            case R.id.layout_qzen:
                platform = SHARE_MEDIA.QZONE;
                break;
            // The default case covers layout_wechat, which shares to WeChat chat.
            default:
                platform = SHARE_MEDIA.WEIXIN;
                break;
        }
        // The result of this share comes back to shareListener.
        new ShareAction(this).setPlatform(platform).withMedia(umWeb).setCallback(shareListener).share();
    }

    private UMShareListener shareListener = new UMShareListener() {
        // Nothing is shown when sharing starts; only the final result gets a toast.
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            L.TShort(RecommendActivity.this, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The SDK's error text is added to the toast, to show why the share failed.
            L.TShort(RecommendActivity.this, "分享失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            L.TShort(RecommendActivity.this, "分享取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the platform apps started by the share are passed on to UMShareAPI, so it
        // can finish the share and call shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
