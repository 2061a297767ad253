/*
 * Binds one of the user's comments into a row: name field, date, text, item name, avatar, an
 * optional first image, star rating, and a jump label chosen by item type. The label view and the
 * ll_yz area are registered for child clicks handled by the host.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRatingBar;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.user.model.CommentBean;
import com.za.tavern.tavern.utils.GlideUtils;

import java.util.List;

/**
 * 我的评论
 */
public class MyCommentListActivityAdapter extends BaseQuickAdapter<CommentBean.DataBean, BaseViewHolder> {
    public MyCommentListActivityAdapter(int layoutResId, @Nullable List<CommentBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean.DataBean item) {
        // The name field shows the logged-in user's ID from UserManager, not a value from the
        // comment.
        helper.setText(R.id.tv_name, UserManager.getInstance().getUserId());
        helper.setText(R.id.tv_date, item.getCommentDate());
        helper.setText(R.id.tv_comment, item.getCommentText());
        helper.setText(R.id.tv_prod_name, item.getName());

        GlideUtils.loadImageViewErr(item.getHeadImage(), (ImageView) helper.getView(R.id.head), R.mipmap.notlogin);
        // Only the first image is shown; an empty list hides the view, and getImages must not
        // return null here.
        if (item.getImages().size() > 0) {
            helper.setGone(R.id.iv_prod, true);
            GlideUtils.loadImageViewErr(item.getImages().get(0), (ImageView) helper.getView(R.id.iv_prod), R.mipmap.img_default);
        } else {
            helper.setGone(R.id.iv_prod, false);
        }
        ((AppCompatRatingBar) helper.getView(R.id.rb_rate)).setRating(item.getCommentPoint());

        // Types 0 to 3 pick the label; any other type leaves the text the view already holds,
        // which after recycling may be another row's.
        switch (item.getType()) {
            case 0:
                helper.setText(R.id.tv_go_star, "去房源");
                break;
            case 1:
                helper.setText(R.id.tv_go_star, "去商户");
                break;
            case 2:
                helper.setText(R.id.tv_go_star, "去商城");
                break;
            case 3:
                helper.setText(R.id.tv_go_star, "去写游记");
                break;
        }
        helper.addOnClickListener(R.id.tv_go_star)
                .addOnClickListener(R.id.ll_yz);
    }
}
