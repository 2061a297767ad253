/*
 * Shows the comments for the item given by the "sourceId" extra, with the total score, a star
 * rating, a word grade and a paged list. refresh and loadMore set page and isRefresh and call
 * getNetData. The result arrives in getCommentMoreResult, which fills the score header and passes
 * the comments to setData to replace or append them. Tapping a picture opens the zoom screen.
 * Tapping add-friend, once logged in, asks the presenter to add that friend by list position, and
 * addFriendResult then updates that row.
 */
package com.za.tavern.tavern.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.multiphotopicker.ImageZoomActivity;
import com.za.tavern.tavern.user.adapter.CommentMoreAdapter;
import com.za.tavern.tavern.user.model.CommentMoreBean;
import com.za.tavern.tavern.user.presenter.CommentPresent;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BaseActivity<CommentPresent> {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.total_recoment_score)
    TextView totalRecomentScore;
    @BindView(R.id.tv_recommend_score_text)
    TextView textView9;
    @BindView(R.id.rt_total_score)
    RatingBar rtTotalScore;
    @BindView(R.id.recycler_view)
    RecyclerView rvComment;
    private CommentMoreAdapter commentMoreAdapter;
    /**
     * A page shorter than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Zero-based page index, reset by refresh and raised by loadMore.
     */
    private int page = 0;
    /**
     * Set when a request is made and read when its result arrives, to choose between replacing and
     * appending rows.
     */
    private boolean isRefresh = true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public void initData(Bundle bundle) {
        initView();
        initRefreshLayout();
        // Runs after initRefreshLayout, so the spinner turned on there shows until the first
        // result clears it.
        refresh();
    }

    private void initView() {
        topBar.setTitle("商品评价");
        rvComment.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        commentMoreAdapter = new CommentMoreAdapter(R.layout.comment_more_item, null);
        rvComment.setAdapter(commentMoreAdapter);
        commentMoreAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, rvComment);
        commentMoreAdapter.setOnPictureClickListener(new CommentMoreAdapter.OnPictureClickListener() {
            @Override
            public void onPictureClickListener(int position, int image) {
                Intent intent = new Intent(context, ImageZoomActivity.class);
                // Both extras get their own copy of the tapped comment's image list.
                // current_position is the index of the tapped image within that comment.
                intent.putExtra("imageList", new ArrayList<>(commentMoreAdapter.getData().get(position).getImages()));
                intent.putExtra("imageSend", new ArrayList<>(commentMoreAdapter.getData().get(position).getImages()));
                intent.putExtra("current_position", image);
                startActivityForResult(intent, 14);
            }
        });
        commentMoreAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_add_friend:
                        // The row position is passed along so that addFriendResult can update the
                        // same row later.
                        if (checkLogin()) {
                            getP().addFriend(commentMoreAdapter.getItem(position).getFriendId() + "", position);
                        }
                        break;
                }
            }
        });
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public void getNetData() {
        String sourceId = getIntent().getStringExtra("sourceId");
        getP().getCommentMoreBean(sourceId, page);
    }

    @Override
    public CommentPresent newP() {
        return new CommentPresent();
    }

    public void getCommentMoreResult(CommentMoreBean commentMoreBean) {
        totalRecomentScore.setText(commentMoreBean.getData().getTotalScore() + "");
        rtTotalScore.setRating(commentMoreBean.getData().getTotalScore());
        double num = commentMoreBean.getData().getTotalScore();
        // Half-open bands of one point each. For example, 3.5 falls in the band below 4, and any
        // score of 4 or more gets the last label.
        if (num < 1) {
            textView9.setText("将就");
        } else if (num < 2) {
            textView9.setText("一般");
        } else if (num < 3) {
            textView9.setText("不错");
        } else if (num < 4) {
            textView9.setText("很好");
        } else {
            textView9.setText("超赞");
        }
        setData(isRefresh, commentMoreBean.getData().getComment());
        // Load-more is switched back on after every result, including a refresh.
        commentMoreAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void refresh() {
        page = 0;
        isRefresh = true;
        getNetData();
    }

    private void loadMore() {
        page++;
        isRefresh = false;
        getNetData();
    }

    private void setData(boolean isRefresh, List<CommentMoreBean.DataEntity.CommentEntity> commentEntities) {
        // A null list is counted as 0, so it ends paging without being appended.
        int size = commentEntities == null ? 0 : commentEntities.size();
        if (isRefresh) {
            // A refresh replaces all rows and sets the empty view, which is shown when the new
            // data is empty.
            commentMoreAdapter.setNewData(commentEntities);
            // TODO: 数据为空的图片和底部的提示语，可以放在BaseQuickAdapter里面
            View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_no_data, rvComment, false);
            commentMoreAdapter.setEmptyView(emptyView);
        } else {
            if (size > 0) {
                commentMoreAdapter.addData(commentEntities);
            }
        }
        // For example, 10 comments call loadMoreComplete and allow another request, while 7 call
        // loadMoreEnd. A last page of exactly 10 therefore costs one more request, which returns
        // fewer.
        if (size < PAGE_SIZE) {
            commentMoreAdapter.loadMoreEnd();
        } else {
            commentMoreAdapter.loadMoreComplete();
        }
    }

    public void addFriendResult(int position) {
        // Only the local item is changed, to status 4, and the row is redrawn with payload 0
        // instead of being reloaded.
        commentMoreAdapter.getData().get(position).setFriendStatus(4);
        commentMoreAdapter.notifyItemChanged(position, 0);
    }
}
