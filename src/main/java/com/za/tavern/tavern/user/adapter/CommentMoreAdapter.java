/*
 * Binds each comment to a row: avatar, time, text, a nickname masked when it looks like a mobile
 * number, a star rating, a friend-relation label or add-friend button, a horizontal strip of
 * attached images and the first merchant reply. Picture taps in the nested strip are forwarded to
 * the OnPictureClickListener together with the comment's adapter position.
 * setOnPictureClickListener must therefore be called before any image can be tapped. The
 * add-friend button, when shown, is reported through the adapter's child-click callback.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.adapter.CommentLogoAdapter;
import com.za.tavern.tavern.user.model.CommentMoreBean;
import com.za.tavern.tavern.utils.StringUtils;

import java.util.List;

public class CommentMoreAdapter extends BaseQuickAdapter<CommentMoreBean.DataEntity.CommentEntity, BaseViewHolder> {
    /**
     * Receives picture taps from every nested image strip; it stays null until
     * setOnPictureClickListener is called.
     */
    private OnPictureClickListener onPictureClickListener;

    public CommentMoreAdapter(int layoutId, @Nullable List<CommentMoreBean.DataEntity.CommentEntity> data) {
        super(layoutId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentMoreBean.DataEntity.CommentEntity item) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_general)
                .error(R.mipmap.image_general);
        Glide.with(mContext).load(item.getHeadImage())
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_comment_avatar));

        helper.setText(R.id.tv_comment_time, item.getCommentDate())
                .setText(R.id.tv_comment_content, item.getCommentText())
        ;
        // Nicknames that StringUtils.isMobileNO accepts are masked. The regex keeps the first 3
        // and last 4 digits of an 11-digit run and stars the middle 4, so 12300004567 becomes
        // 123****4567. Empty names skip the check and are shown unchanged.
        if (!TextUtils.isEmpty(item.getNickName())&&StringUtils.isMobileNO(item.getNickName())) {
            helper.setText(R.id.tv_comment_name, item.getNickName().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        }else{
            helper.setText(R.id.tv_comment_name, item.getNickName());
        }

        RatingBar ratingBar = helper.getView(R.id.rt_total_score);
        ratingBar.setRating(item.getCommentPoint());
        TextView tv_friend = helper.getView(R.id.tv_friend);

        // Statuses 0, 1 and 4 show a relation label and hide the add-friend button. Only status 2
        // shows the button and registers it for child clicks. Any other value hides both. Every
        // branch sets both views because rows are recycled.
        if(item.getFriendStatus()==0){
            tv_friend.setText("我的粉丝");
            tv_friend.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.ll_add_friend, false);
        }else if(item.getFriendStatus()==1){
            tv_friend.setText("我的好友");
            tv_friend.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.ll_add_friend, false);
        }else if(item.getFriendStatus()==4){
            tv_friend.setText("等待确认");
            tv_friend.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.ll_add_friend, false);
        }else if(item.getFriendStatus()==2){
            tv_friend.setVisibility(View.GONE);
            helper.setVisible(R.id.ll_add_friend, true).addOnClickListener(R.id.ll_add_friend);
        }else {
            tv_friend.setVisibility(View.GONE);
            helper.setVisible(R.id.ll_add_friend, false);
        }

        // A new layout manager and CommentLogoAdapter are created on each bind, so a recycled row
        // shows this comment's images rather than the previous one's.
        RecyclerView commentLogoRV = helper.getView(R.id.tv_comment_logo);
        commentLogoRV.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        CommentLogoAdapter adapter = new CommentLogoAdapter(R.layout.comment_logo_item, item.getImages());
        commentLogoRV.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // helper.getAdapterPosition() is read at tap time rather than bind time, so it
                // reflects the comment's current place in the list. The second value is the image
                // index inside the strip.
                onPictureClickListener.onPictureClickListener(helper.getAdapterPosition(), position);
            }
        });
        // Only the first child comment is shown, prefixed as a merchant reply; a null or empty
        // child list hides the reply view.
        if (item.getChildList() != null && item.getChildList().size() > 0) {
            helper.setVisible(R.id.tv_replay, true).setText(R.id.tv_replay, "商家回复：" + item.getChildList().get(0).getCommentText());
        } else {
            helper.getView(R.id.tv_replay).setVisibility(View.GONE);
        }
    }


    public void setOnPictureClickListener(OnPictureClickListener onPictureClickListener) {
        this.onPictureClickListener = onPictureClickListener;
    }

    /**
     * 图片点击事件监听
     */
    public interface OnPictureClickListener {
        /**
         * position is the comment's adapter position; picPosition is the index of the tapped image
         * within that comment.
         */
        void onPictureClickListener(int position, int picPosition);
    }
}
