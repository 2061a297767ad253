/*
 * Bottom-anchored share sheet that builds one web link from a base URL, a shop id and a user id,
 * then shares it through the Umeng social SDK to WeChat, WeChat Moments, QQ, Qzone or Weibo.
 * show() must run first, because it creates the UMWeb payload and the composed URL that every
 * platform tap and the result callback read. Each platform tap starts a ShareAction that uses one
 * shared listener. That listener reports success to an optional ShareSuccessListener with the
 * composed URL, and shows a toast on error or cancel.
 */
package com.za.tavern.tavern.wdialog.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseDialog;

public class ShareDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Serves as both the ShareAction host and the toast context, and only the one-argument
     * constructor assigns it.
     */
    private Activity activity;
    private UMWeb umWeb;
    private String url;

    public ShareDialog(@NonNull Activity context) {
        // The call delegates with theme 0 first, so activity is still unset while the views and
        // listeners are wired up, and it is assigned only afterwards.
        this(context, 0);
        this.activity = context;
    }

    public ShareDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);

        // Anchors the sheet to the bottom of the screen, and the match-parent width and
        // wrap-content height returned below make it span the full width.
        getWindow().setGravity(Gravity.BOTTOM);
        TextView tvCancel = getView().findViewById(R.id.tv_cancel);
        LinearLayout layoutWechat = getView().findViewById(R.id.layout_wechat);
        LinearLayout layoutWechatZone = getView().findViewById(R.id.layout_wechat_zone);
        LinearLayout layoutQq = getView().findViewById(R.id.layout_qq);
        LinearLayout layoutQzone = getView().findViewById(R.id.layout_qzen);
        LinearLayout layoutWeibo = getView().findViewById(R.id.layout_weibo);
        tvCancel.setOnClickListener(this);
        layoutWechat.setOnClickListener(this);
        layoutWechatZone.setOnClickListener(this);
        layoutQq.setOnClickListener(this);
        layoutQzone.setOnClickListener(this);
        layoutWeibo.setOnClickListener(this);
    }

    /**
     * All five platform actions share this listener, so onResult always hands back the URL
     * composed by the most recent show() call.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (shareSuccessListener != null) {
                shareSuccessListener.onSuccessListener(url);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // The toast reads "share failed", and the cancel case below reads "share cancelled".
            // Neither case dismisses the dialog.
            Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(activity, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_cancel: {
                dismiss();
                break;
            }
            // Every platform case sends the same umWeb payload, which stays null until show() has
            // been called.
            case R.id.layout_wechat: {
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(umWeb)
                        .setCallback(shareListener).share();
                break;
            }
            case R.id.layout_wechat_zone: {
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(umWeb)
                        .setCallback(shareListener).share();
                break;
            }
            case R.id.layout_qq: {
                new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(umWeb)
                        .setCallback(shareListener).share();
                break;
            }
            case R.id.layout_qzen: {
                new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                        .withMedia(umWeb)
                        .setCallback(shareListener).share();
                break;
            }
            case R.id.layout_weibo: {
                new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                        .withMedia(umWeb)
                        .setCallback(shareListener).share();
                break;
            }
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    public void show(String title, String description, String image, String url, String shopId, String userId) {
        // Appends the shop and user ids as query parameters, so url "U", shopId "7" and userId "3"
        // give "U?id=7&userId=3". The same string is kept in url for the success callback, and a
        // null id becomes the text "null".
        umWeb = new UMWeb(url + "?id=" + shopId + "&userId=" + userId);
        this.url = url + "?id=" + shopId + "&userId=" + userId;

        // An empty title leaves the title unset. An empty description is replaced by a single
        // space, and an empty image by the bundled general image, so the payload always has a
        // description and a thumbnail.
        if (!TextUtils.isEmpty(title)) {
            umWeb.setTitle(title);
        }
        if (!TextUtils.isEmpty(description)) {
            umWeb.setDescription(description);
        } else {
            umWeb.setDescription(" ");
        }
        if (TextUtils.isEmpty(image)) {
            umWeb.setThumb(new UMImage(getContext(), R.mipmap.image_general));
        } else {
            umWeb.setThumb(new UMImage(getContext(), image));
        }
        // The dialog is shown only after the payload is built, so taps always use the payload from
        // this call.
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public int setDialogView() {
        return R.layout.include_share;
    }

    @Override
    public int setHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int setWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * The listener is optional, and when it is null a successful share produces no callback.
     */
    private ShareSuccessListener shareSuccessListener;

    public void setShareSuccessListener(ShareSuccessListener shareSuccessListener) {
        this.shareSuccessListener = shareSuccessListener;
    }

    public interface ShareSuccessListener {
        void onSuccessListener(String url);
    }
}
