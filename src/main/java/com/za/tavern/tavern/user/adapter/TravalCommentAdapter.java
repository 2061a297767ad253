/*
 * Binds comment rows with date, text, masked nickname, avatar, VIP tag, at most one nested reply
 * and friend-relation controls. Whether the reply button shows depends on two checks made in
 * order: first, whether the logged-in user from UserManager is the publisher whose id was passed
 * in, and then whether the comment already has a reply. Taps on the reply and add-friend views go
 * to the adapter's item-child click listener.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.model.CommentModel;
import com.za.tavern.tavern.utils.StringUtils;

import java.util.List;

public class TravalCommentAdapter extends BaseQuickAdapter<CommentModel, BaseViewHolder> {
    /**
     * Compared with the logged-in user's id on every bind. TextUtils.equals treats two nulls as
     * equal, so null on both sides also shows the reply button.
     */
    private String userId;//发表者userId

    public TravalCommentAdapter(int layoutResId, @Nullable List<CommentModel> data, String userId) {
        super(layoutResId, data);
        this.userId = userId;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentModel item) {
        helper.setText(R.id.tv_public_date, item.getCommentDate());
        helper.setText(R.id.tv_comment, item.getCommentText());
        // The tag shows only for vipStatus 1 and is removed from layout otherwise.
        helper.setGone(R.id.tv_travel_comment_vip, item.getVipStatus() == 1);

        // A nickname that passes the mobile-number check keeps its first three and last four
        // digits, so 12345678901 becomes 123****8901; any other name is shown unchanged.
        if (!TextUtils.isEmpty(item.getNickName()) && StringUtils.isMobileNO(item.getNickName())) {
            helper.setText(R.id.tv_travel_comment_nickname, item.getNickName().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        } else {
            helper.setText(R.id.tv_travel_comment_nickname, item.getNickName());
        }
        // Circle crop with a shared placeholder and error image; the same options are reused below
        // for the reply author's avatar.
        RequestOptions requestOptions = new RequestOptions().circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_general)//占位图
                .error(R.mipmap.image_general);
        Glide.with(mContext).load(item.getHeadImage())
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(requestOptions)
                .into((ImageView) helper.getView(R.id.iv_travel_comment_avatar));

        // This must run before the reply branch, which hides the button again. As a result it ends
        // up visible only to the publisher and only while the comment has no reply.
        helper.setGone(R.id.tv_back_comment, TextUtils.equals(UserManager.getInstance().getUserId(), userId));
        List<CommentModel.ChildBean> childList = item.getChildrenList();//子评论
        if (childList != null && childList.size() > 0) {
            // Only the first child is shown, and any later replies are ignored.
            CommentModel.ChildBean childBean = childList.get(0);
            helper.setVisible(R.id.constraint_author_comment, true);
            Glide.with(mContext).load(childBean.getHeadImage())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(requestOptions)
                    .into((ImageView) helper.getView(R.id.iv_author));
            helper.setText(R.id.tv_author_nike_name, childBean.getNickName());
            if (!TextUtils.isEmpty(childBean.getNickName()) && StringUtils.isMobileNO(childBean.getNickName())) {
                helper.setText(R.id.tv_author_nike_name, childBean.getNickName().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            } else {
                helper.setText(R.id.tv_author_nike_name, childBean.getNickName());
            }
            helper.setText(R.id.tv_author_comment, childBean.getCommentText());
            helper.setGone(R.id.tv_back_comment, false);
            // The reply author's VIP tag follows the same vipStatus 1 rule.
            helper.setGone(R.id.tv_author, childBean.getVipStatus() == 1);
        } else {
            helper.setGone(R.id.constraint_author_comment, false);
        }
        helper.addOnClickListener(R.id.tv_back_comment);
        helper.addOnClickListener(R.id.tv_travel_comment_add_friend);

        // Values 0 and 1 show a fans or friend label, 2 shows only the add-friend button, 3 hides
        // both and 4 shows a pending label. Any other value leaves both views as the recycled row
        // had them.
        switch (item.getFriendStatus()) {
            case 0:
                helper.setGone(R.id.tv_travel_comment_add_friend, false);
                helper.setGone(R.id.tv_friend, true);
                helper.setText(R.id.tv_friend, "粉丝");
                break;
            case 1:
                helper.setGone(R.id.tv_travel_comment_add_friend, false);
                helper.setGone(R.id.tv_friend, true);
                helper.setText(R.id.tv_friend, "好友");
                break;
            case 2:
                helper.setGone(R.id.tv_travel_comment_add_friend, true);
                helper.setGone(R.id.tv_friend, false);
                break;
            case 3:
                helper.setGone(R.id.tv_travel_comment_add_friend, false);
                helper.setGone(R.id.tv_friend, false);
                break;
            case 4:
                helper.setGone(R.id.tv_travel_comment_add_friend, false);
                helper.setGone(R.id.tv_friend, true);
                helper.setText(R.id.tv_friend, "等待确认");
                break;
        }
    }
}
