/*
 * Shows a paged list of reviews for one entity, with a score header above the list; the entity's
 * id and average score arrive as intent extras. Pull-to-refresh resets page to 0 and swipe-up
 * loading increments it; both set isRefresh and call getNetData. The presenter returns each page
 * through updateList, which replaces or appends data depending on that flag. Tapping a picture
 * opens a zoom screen, and the add-friend button calls the presenter, which reports back through
 * addFriendResult.
 */
package com.za.tavern.tavern.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.idlestar.ratingstar.RatingStarView;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.multiphotopicker.ImageZoomActivity;
import com.za.tavern.tavern.user.adapter.EvaluationYzAdapter;
import com.za.tavern.tavern.user.model.CommentMoreBean;
import com.za.tavern.tavern.user.presenter.EvaluationListPresenter;

import java.util.ArrayList;
import java.util.List;

public class EvaluationYzListActivity extends BaseActivity<EvaluationListPresenter> {

    /**
     * A page shorter than this is taken as the last one and ends load-more.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private EvaluationYzAdapter mAdapter;

    /**
     * Zero-based page index sent to the presenter; isRefresh tells setData whether the returned
     * page replaces or extends the list.
     */
    private int page = 0;
    private boolean isRefresh = true;
    private String id;
    private String point;
    private TextView tvScore;
    private TextView tvScoreText;
    private RatingStarView rsRoom;

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluation_yz_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        initView();
        initRefreshLayout();
        refresh();
    }

    private void initView() {
        topBar.setTitle("驿栈评价");
        id = getIntent().getStringExtra("id");
        // The "point" extra must be a parsable number, since Float.parseFloat reads it for both
        // the text label and the stars.
        point = getIntent().getStringExtra("point");
        mAdapter = new EvaluationYzAdapter(R.layout.item_evaluation_yz, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_header_evaluation_yz,null);
        tvScore = headerView.findViewById(R.id.tv_user_score);
        tvScore.setText(point);
        tvScoreText = headerView.findViewById(R.id.tv_comment_score_text);
        getTextByScore(Float.parseFloat(point),tvScoreText);
        rsRoom = headerView.findViewById(R.id.rs_room);
        rsRoom.setRating(Float.parseFloat(point));
        // The header takes an adapter position, so picture and friend clicks adjust their indexes
        // for it.
        mAdapter.setHeaderView(headerView);

        //上拉加载
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);

        // 帖子图片浏览
        mAdapter.setOnPictureClickListener(new EvaluationYzAdapter.OnPictureClickListener() {

            @Override
            public void onPictureClickListener(int imgPosition, int position) {
                Intent intent = new Intent(context, ImageZoomActivity.class);
                // imgPosition includes the header row, so subtracting 1 maps it to the data item;
                // both extras get new ArrayList copies of that item's images.
                intent.putExtra("imageList", new ArrayList<>(mAdapter.getData().get(imgPosition - 1).getImages()));
                intent.putExtra("imageSend", new ArrayList<>(mAdapter.getData().get(imgPosition - 1).getImages()));
                intent.putExtra("current_position", position);
                startActivityForResult(intent, 14);
            }
        });

        // 加好友
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Only the add-friend view acts, and only when checkLogin passes; position is
                // passed on so addFriendResult can update that row.
                if (view.getId() == R.id.ll_add_friend) {
                    if (checkLogin()) {
                        getP().addFriend(mAdapter.getItem(position).getFriendId() + "", position);
                    }
                }
            }
        });
    }

    private void initRefreshLayout() {

        // Shows the spinner before the first request so the first load looks like a refresh;
        // updateList turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public EvaluationListPresenter newP() {
        return new EvaluationListPresenter();
    }

    @Override
    public void getNetData() {

        getP().getEvaluationList(id, page);
    }

    private void refresh() {

        page = 0;
        isRefresh = true;
        getNetData();
    }

    private void loadMore() {

        // Incremented before the request, so the second load-more asks for page 2.
        page++;
        isRefresh = false;
        getNetData();
    }

    public void updateList(List<CommentMoreBean.DataEntity.CommentEntity> list) {

        setData(isRefresh, list);

        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void setData(boolean isRefresh, List<CommentMoreBean.DataEntity.CommentEntity> data) {
        // Null data counts as size 0. A refresh replaces the list and sets the empty view, while
        // load-more appends only non-empty pages. Example: a page of 7 items is under PAGE_SIZE,
        // so load-more ends; a page of exactly 10 keeps it open.
        final int size = (data == null) ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);

            View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_no_data, mRecyclerView, false);
            mAdapter.setEmptyView(emptyView);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }

        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Maps a score to a label by bands: below 1, 1 to under 2, 2 to under 3, 3 to under 4, and 4
     * or more; for example 3.5 falls in the fourth band.
     */
    public void getTextByScore(float score, TextView textView) {
        if (score < 1) {
            textView.setText("将就");
        } else if (score < 2) {
            textView.setText("一般");
        } else if (score < 3) {
            textView.setText("不错");
        } else if (score < 4) {
            textView.setText("很好");
        } else {
            textView.setText("超赞");
        }
    }


    /**
     * Sets friendStatus to 4 on the data item and refreshes its row. The header count is added
     * because adapter positions include the header, and payload 0 asks for a partial rebind.
     */
    public void addFriendResult(int position) {
        mAdapter.getData().get(position).setFriendStatus(4);
        mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount(), 0);
    }
}
