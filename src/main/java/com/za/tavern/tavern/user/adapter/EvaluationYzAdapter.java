/*
 * Binds one comment per row: avatar, date, text, star rating, a relationship badge or add-friend
 * button, the nickname, a horizontal strip of comment images and the first reply. Taps on a
 * comment image are forwarded to the registered OnPictureClickListener with the row position and
 * the image index. Add-friend taps go through the base adapter's child-click mechanism, because
 * that view is registered with addOnClickListener.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.idlestar.ratingstar.RatingStarView;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.adapter.CommentLogoAdapter;
import com.za.tavern.tavern.user.model.CommentMoreBean;
import com.za.tavern.tavern.utils.GlideUtils;
import com.za.tavern.tavern.utils.StringUtils;
import com.za.tavern.tavern.widget.RoundImage;

import java.util.List;

public class EvaluationYzAdapter extends BaseQuickAdapter<CommentMoreBean.DataEntity.CommentEntity, BaseViewHolder> {
    /**
     * Must be set before any comment image can be tapped, since the image click handler calls it
     * without a null check.
     */
    private EvaluationYzAdapter.OnPictureClickListener onPictureClickListener;

    public EvaluationYzAdapter(int layoutResId, @Nullable List<CommentMoreBean.DataEntity.CommentEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, CommentMoreBean.DataEntity.CommentEntity item) {
        GlideUtils.loadImageViewErr(item.getHeadImage(), (RoundImage) helper.getView(R.id.head),R.mipmap.img_default);
        helper.setText(R.id.tv_date, item.getCommentDate())
                .setText(R.id.tv_comment, item.getCommentText());
        RatingStarView ratingStarView = helper.getView(R.id.rs_room);
        ratingStarView.setRating(item.getCommentPoint());

        TextView textView = helper.getView(R.id.tv_friend);
        // Status 0, 1 and 4 show a badge text and hide the add-friend button. Status 2 hides the
        // badge and shows the button with a child click. Any other value hides both. Every branch
        // sets both views because row views are recycled.
        if (item.getFriendStatus() == 0) {
            textView.setText("\u6211\u7684\u7c89\u4e1d");
            textView.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.ll_add_friend, false);
        } else if (item.getFriendStatus() == 1) {
            textView.setText("\u6211\u7684\u597d\u53cb");
            textView.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.ll_add_friend, false);
        } else if (item.getFriendStatus() == 4) {
            textView.setText("\u7b49\u5f85\u786e\u8ba4");
            textView.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.ll_add_friend, false);
        } else if (item.getFriendStatus() == 2) {
            textView.setVisibility(View.GONE);
            helper.setVisible(R.id.ll_add_friend, true)
            .addOnClickListener(R.id.ll_add_friend);
        } else {
            textView.setVisibility(View.GONE);
            helper.setVisible(R.id.ll_add_friend, false);
        }

        // Phone-number nicknames are shown with the middle digits masked
        if (!TextUtils.isEmpty(item.getNickName()) && StringUtils.isMobileNO(item.getNickName())) {
            // A run of 3, 4 and 4 digits keeps the outer groups and masks the middle, so
            // 13812345678 becomes 138****5678.
            helper.setText(R.id.tv_name, item.getNickName().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        } else {
            helper.setText(R.id.tv_name, item.getNickName());
        }

        RecyclerView commentPicRcv = helper.getView(R.id.comment_pic_rcv);
        // A new layout manager is set on every bind. When images exist, a new CommentLogoAdapter
        // is also created on every bind.
        commentPicRcv.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.HORIZONTAL, false));
        if (item.getImages() != null && item.getImages().size() > 0) {
            commentPicRcv.setVisibility(View.VISIBLE);
            CommentLogoAdapter logoAdapter = new CommentLogoAdapter(R.layout.comment_logo_item, item.getImages());
            commentPicRcv.setAdapter(logoAdapter);
            logoAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The row position is read from the holder at tap time rather than captured
                    // when the row was bound.
                    onPictureClickListener.onPictureClickListener(helper.getAdapterPosition(), position);
                }
            });
        } else {
            commentPicRcv.setVisibility(View.GONE);
        }
        // Only the first child entry is shown, after a fixed prefix. Without children the reply
        // view is set to GONE.
        if (item.getChildList() != null && item.getChildList().size() > 0) {
            helper.setVisible(R.id.tv_replay,true)
                    .setText(R.id.tv_replay, "\u5546\u5bb6\u56de\u590d\uff1a" + item.getChildList().get(0).getCommentText());
        } else {
            helper.getView(R.id.tv_replay).setVisibility(View.GONE);
        }

    }


    public void setOnPictureClickListener(EvaluationYzAdapter.OnPictureClickListener onPictureClickListener) {
        this.onPictureClickListener = onPictureClickListener;
    }

    public interface OnPictureClickListener {
        /**
         * position is the comment row's adapter position; index is the tapped image within that
         * comment's image list.
         */
        void onPictureClickListener(int position, int index);
    }
}
