/*
 * Binds the views of OrderShopDetailActivity's layout into the activity's fields and sends clicks
 * on eight views to its single onViewClicked method, then undoes both in unbind. The constructor
 * looks up each view by resource id inside the supplied source view and casts it to the field's
 * type. For each clickable view it also keeps its own reference, so the listener can still be
 * removed after the activity's field is cleared. unbind is meant to run once after the
 * constructor: it nulls the target's fields, detaches every stored listener and clears target, so
 * a second call throws.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.za.tavern.tavern.R;

/**
 * T only has to be OrderShopDetailActivity or a subclass, so one binding serves both.
 */
public class OrderShopDetailActivity_ViewBinding<T extends OrderShopDetailActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind tests it for null to detect a repeated call.
     */
    protected T target;
    /**
     * Eight views that received click listeners. Five of them (share, order, comment-more, back,
     * shop-finish) have no field in the activity, so these references are the only way unbind can
     * reach them.
     */
    private View goTicketView;
    private View ivLikeView;
    private View shopInfoView;
    private View ivShareView;
    private View tvOrderView;
    private View tvCommentMoreView;
    private View ivBackView;
    private View ivShopFinishView;

    @UiThread
    public OrderShopDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Scratch variable reused for each view that needs both a field assignment and a click
        // listener.
        View view;
        target.bgaBanner = Utils.findRequiredViewAsType(source, R.id.banner_shop_detail, "field 'bgaBanner'", ConvenientBanner.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        target.tvMenberPrice = Utils.findRequiredViewAsType(source, R.id.tv_member_price, "field 'tvMenberPrice'", TextView.class);
        target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
        // Lookup and cast are split so the same untyped View can be cast for the field, stored in
        // goTicketView and given a listener.
        view = Utils.findRequiredView(source, R.id.go_ticket, "field 'goTicket' and method 'onViewClicked'");
        target.goTicket = Utils.castView(view, R.id.go_ticket, "field 'goTicket'", RelativeLayout.class);
        goTicketView = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the previous one
        // has been released on the main thread, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same method, so the activity has to tell the source
                // apart by v.getId().
                target.onViewClicked(v);
            }
        });
        target.tvRecomentScore = Utils.findRequiredViewAsType(source, R.id.total_recoment_score, "field 'tvRecomentScore'", TextView.class);
        target.rtTotalScore = Utils.findRequiredViewAsType(source, R.id.rt_total_score, "field 'rtTotalScore'", RatingBar.class);
        target.tvCommentNumber = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tvCommentNumber'", TextView.class);
        target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
        target.detailRv = Utils.findRequiredViewAsType(source, R.id.tv_detail_images_rv, "field 'detailRv'", RecyclerView.class);
        target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", LinearLayout.class);
        target.ivCommentAvatar = Utils.findRequiredViewAsType(source, R.id.iv_comment_avatar, "field 'ivCommentAvatar'", ImageView.class);
        target.ivCommentName = Utils.findRequiredViewAsType(source, R.id.iv_comment_name, "field 'ivCommentName'", TextView.class);
        target.ivCommentTime = Utils.findRequiredViewAsType(source, R.id.iv_comment_time, "field 'ivCommentTime'", TextView.class);
        target.ivCommentContent = Utils.findRequiredViewAsType(source, R.id.iv_comment_content, "field 'ivCommentContent'", TextView.class);
        target.rvCommentBits = Utils.findRequiredViewAsType(source, R.id.rv_comment_bits, "field 'rvCommentBits'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onViewClicked'");
        target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
        ivLikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'ivShopLogo'", ImageView.class);
        target.tvShopStory = Utils.findRequiredViewAsType(source, R.id.tv_shop_story, "field 'tvShopStory'", TextView.class);
        target.tvShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tvShopPrice'", TextView.class);
        target.rvAttrList = Utils.findRequiredViewAsType(source, R.id.rv_attr_list, "field 'rvAttrList'", RecyclerView.class);
        target.rlOrderAttr = Utils.findRequiredViewAsType(source, R.id.rl_order_attr, "field 'rlOrderAttr'", RelativeLayout.class);
        target.postHeadImage = Utils.findRequiredViewAsType(source, R.id.postHeadImage, "field 'postHeadImage'", ImageView.class);
        target.postName = Utils.findRequiredViewAsType(source, R.id.postName, "field 'postName'", TextView.class);
        target.totalScore = Utils.findRequiredViewAsType(source, R.id.totalScore, "field 'totalScore'", TextView.class);
        target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
        view = Utils.findRequiredView(source, R.id.shop_info, "field 'shopInfo' and method 'onViewClicked'");
        target.shopInfo = Utils.castView(view, R.id.shop_info, "field 'shopInfo'", RelativeLayout.class);
        shopInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Listener only: the activity has no field for the share icon, so nothing is cast or
        // assigned.
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
        tvOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_comment_more, "method 'onViewClicked'");
        tvCommentMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_shop_finish, "method 'onViewClicked'");
        ivShopFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local so the null check and the clearing below act on one reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields keeps the activity from holding views after unbind; any code that
        // reads them later gets null.
        target.bgaBanner = null;
        target.tvTitle = null;
        target.tvMenberPrice = null;
        target.tvOriginPrice = null;
        target.goTicket = null;
        target.tvRecomentScore = null;
        target.rtTotalScore = null;
        target.tvCommentNumber = null;
        target.tvOrderDetail = null;
        target.detailRv = null;
        target.rlComment = null;
        target.ivCommentAvatar = null;
        target.ivCommentName = null;
        target.ivCommentTime = null;
        target.ivCommentContent = null;
        target.rvCommentBits = null;
        target.ivLike = null;
        target.ivShopLogo = null;
        target.tvShopStory = null;
        target.tvShopPrice = null;
        target.rvAttrList = null;
        target.rlOrderAttr = null;
        target.postHeadImage = null;
        target.postName = null;
        target.totalScore = null;
        target.total = null;
        target.shopInfo = null;

        // Each anonymous listener captures target, so removing it stops a view that outlives the
        // binding from keeping the activity reachable. This has to come after the field clears but
        // cannot be skipped for the field-less views.
        goTicketView.setOnClickListener(null);
        goTicketView = null;
        ivLikeView.setOnClickListener(null);
        ivLikeView = null;
        shopInfoView.setOnClickListener(null);
        shopInfoView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        tvOrderView.setOnClickListener(null);
        tvOrderView = null;
        tvCommentMoreView.setOnClickListener(null);
        tvCommentMoreView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivShopFinishView.setOnClickListener(null);
        ivShopFinishView = null;

        // Cleared last; from here on the null check above makes a repeated unbind throw
        // IllegalStateException.
        this.target = null;
    }
}
