/*
 * Shows a friend's profile and a paged list of their travels. The friend id comes from the intent.
 * refresh and loadMore set page and isRefresh, then getNetData asks FriendDetailPresent for a
 * travel page and for the profile. getFriendDetailResult fills the header views.
 * getFriendTravelsResult passes each page to setData, which replaces or appends adapter data and
 * decides whether more pages remain. Tapping a travel opens StarsDetailActivity with that travel's
 * id.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.user.adapter.FriendsDetailActivityAdapter;
import com.za.tavern.tavern.user.model.FriendDetailBean;
import com.za.tavern.tavern.user.model.FriendTravelsBean;
import com.za.tavern.tavern.user.presenter.FriendDetailPresent;

import java.util.List;

/**
 * 好友详情
 */

public class FriendsDetailActivity extends BaseActivity<FriendDetailPresent> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Read once in initData, before the first request.
     */
    private String friendUserId;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_register_date)
    TextView tvRegisterDate;
    @BindView(R.id.tv_vip_data)
    TextView tvVipData;
    private FriendsDetailActivityAdapter mAdapter;
    /**
     * Zero-based page index: refresh resets it to 0 and each load-more adds 1.
     */
    private int page = 0;
    /**
     * getFriendTravelsResult has no flag of its own, so it reads this to choose between replacing
     * and appending.
     */
    private boolean isRefresh = true;
    /**
     * Both the size requested per page and the threshold for detecting the last page.
     */
    private static final int PAGE_SIZE = 5;


    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("好友详情");
        friendUserId = getIntent().getStringExtra("friendUserId");
        initView();
        refresh();

    }

    public void initView() {
        // canScrollVertically returns false, so this layout manager never scrolls the list
        // vertically by itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);


        // Starts with no data; the first page arrives through setData.
        mAdapter = new FriendsDetailActivityAdapter(R.layout.friends_detail_item_layout, null);
        recyclerView.setAdapter(mAdapter);
        // The listener is attached with recyclerView so the adapter can trigger loadMore as the
        // list reaches its end.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data list directly.
                Router.newIntent(FriendsDetailActivity.this).to(StarsDetailActivity.class).putString("travelId",
                        mAdapter.getData().get(position).getTravelsId() + "").launch();
            }
        });
    }

    @Override
    public FriendDetailPresent newP() {
        return new FriendDetailPresent();
    }

    @Override
    public void getNetData() {
        // The page is passed as an int and the size as a string.
        getP().getFriendTravelsBean(friendUserId, page, PAGE_SIZE + "");
        // The profile is fetched again on every load-more because both requests share this method.
        getP().getFriendDetail(friendUserId);
    }

    public void getFriendDetailResult(FriendDetailBean.DataEntity d) {

        // Corners rounded to 8, the result cached on disk, and the notlogin image shown both while
        // loading and when loading fails.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(8)).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.notlogin).error(R.mipmap.notlogin);//圆角大小我这里设置的四个角是8
        Glide.with(context).load(d.getHeadImage()).transition(DrawableTransitionOptions.withCrossFade())
                .apply(options).into(ivAvatar);


        tvName.setText(d.getNickName());

        // A vipStatus of 0 hides the badge; any other value shows it.
        if (d.getVipStatus() == 0) {
            tvVip.setVisibility(View.GONE);
        } else {
            tvVip.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(d.getAddress())) {
            tvAddress.setText("暂无");
        } else {
            tvAddress.setText(d.getAddress());
        }
        // An age of 0 is shown as unknown rather than as 0.
        if (d.getAge() == 0) {
            tvAge.setText("暂无");
        } else {
            tvAge.setText(d.getAge() + "");
        }
        // A sex of 0 gets the female label; any other value gets the male label.
        if (d.getSex() == 0) {
            tvSex.setText("女");
        } else {
            tvSex.setText("男");
        }
        if (TextUtils.isEmpty(d.getRechargeTime())) {
            tvVipData.setText("暂无");
        } else {
            tvVipData.setText(d.getRechargeTime());
        }
        // Registration date is shown as sent, with no empty fallback.
        tvRegisterDate.setText(d.getCreateTime());
    }

    public void getFriendTravelsResult(List<FriendTravelsBean.DataEntity> data) {
        // Called after setData, which may already have marked the end of the list.
        setData(this.isRefresh, data);
        mAdapter.setEnableLoadMore(true);
    }


    private void refresh() {
        // Resets to the first page and marks the next result as a replacement.
        page = 0;
        isRefresh = true;
        getNetData();
    }

    private void loadMore() {
        // The page advances before the request is sent, and nothing here steps it back.
        page++;
        isRefresh = false;
        getNetData();
    }


    private void setData(boolean isRefresh, List<FriendTravelsBean.DataEntity> data) {
        // A null list counts as 0 items.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // Refresh replaces the data even with an empty or null page and sets a fresh empty
            // view, which the adapter shows when no items remain.
            mAdapter.setNewData(data);

            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_no_data, recyclerView, false);
            mAdapter.setEmptyView(inflate);
        } else {
            // Load-more appends only a non-empty page.
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // A page shorter than PAGE_SIZE ends paging, e.g. 3 of 5 calls loadMoreEnd; exactly 5
        // calls loadMoreComplete, so one more page may be requested even if it comes back empty.
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.friends_detail_activity;
    }

}
