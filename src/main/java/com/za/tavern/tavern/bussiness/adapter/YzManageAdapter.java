/*
 * Binds each review of a lodging: author avatar, nickname, star rating, date, text, attached
 * pictures, and either a reply button or the posted reply. Picture URLs are copied into a per-row
 * list so a tap on any picture opens ViewPagerActivity at that picture's index. After filling the
 * used image slots, convert clears the slots that follow, and the reply area switches on whether a
 * reply text exists.
 */
package com.za.tavern.tavern.bussiness.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.bussiness.activity.ViewPagerActivity;
import com.za.tavern.tavern.bussiness.model.YzManageInfo;
import com.za.tavern.tavern.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class YzManageAdapter extends BaseQuickAdapter<YzManageInfo.DataBean.CommentInfoBean.CommentsBean, BaseViewHolder> {

    public YzManageAdapter(int layoutResId, @Nullable List<YzManageInfo.DataBean.CommentInfoBean.CommentsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, YzManageInfo.DataBean.CommentInfoBean.CommentsBean item) {
        // getCommentImageInfo() is used unchecked, so every comment needs a non-null list, which
        // may be empty. Each row's pictures are its own list.
        final List<String> images = new ArrayList<>();
        for (int i = 0; i < item.getCommentImageInfo().size(); i++) {
            images.add(item.getCommentImageInfo().get(i).getUrl());
        }

        ImageView headImage = helper.getView(R.id.head_image);
        GlideUtils.loadCircleImageViewErr(item.getHead_image(), headImage, R.mipmap.notlogin);

        helper.setText(R.id.nick_name, item.getNick_name());

        RatingBar commentPoint = helper.getView(R.id.comment_point);
        // The rating bar takes the comment_point value directly as its star count.
        commentPoint.setRating(item.getComment_point());

        helper.setText(R.id.comment_date, item.getComment_date());
        helper.setText(R.id.comment_text, item.getComment_text());

        for (int i = 0; i < item.getCommentImageInfo().size(); i++) {
            // comment image views have consecutive ids following comment_image_0
            ImageView comment_image = helper.getView(R.id.comment_image_0 + i + 1);
            // A final copy of the loop index lets the listener open the viewer at this picture,
            // since i itself keeps changing.
            final int page = i;

            GlideUtils.loadRoundImageViewErr(item.getCommentImageInfo().get(i).getUrl(), comment_image, 4, R.mipmap.image_general);

            comment_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ViewPagerActivity.class);
                    // images is built as an ArrayList, so the cast holds; the extras carry all of
                    // this comment's URLs and the tapped index as text, for example page "1" for
                    // the second picture.
                    intent.putStringArrayListExtra("imgList", (ArrayList<String>) images);
                    intent.putExtra("page", page + "");
                    mContext.startActivity(intent);
                }
            });
        }
        // Image views past this comment's images may still hold another comment's picture and click.
        for (int i = item.getCommentImageInfo().size(); ; i++) {
            // The scan stops at the first id whose view is missing or is not an ImageView, since
            // instanceof is false for null; with two pictures, clearing starts at comment_image_0
            // + 3.
            View extraImage = helper.getView(R.id.comment_image_0 + i + 1);
            if (!(extraImage instanceof ImageView)) {
                break;
            }
            Glide.with(mContext).clear(extraImage);
            extraImage.setOnClickListener(null);
        }


        // With no reply text the reply button shows and the text view hides; with a reply the
        // reverse holds.
        if (TextUtils.isEmpty(item.getReplyText())) {
            helper.getView(R.id.replay).setVisibility(View.VISIBLE);
            helper.getView(R.id.replay_text).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.replay).setVisibility(View.GONE);
            helper.getView(R.id.replay_text).setVisibility(View.VISIBLE);

            helper.setText(R.id.replay_text, item.getReplyText());
        }
        // Registered on every row, but the button is gone wherever a reply exists, so only
        // unanswered reviews can trigger it.
        helper.addOnClickListener(R.id.replay);


    }
}
