/*
 * Lists the comments on the travel note named by the "travelId" extra, with pull-to-refresh and
 * paged loading, and lets the user post a reply or add a commenter as a friend. refresh and
 * loadMore set page and isRefresh and then call getNetData. setCommentList passes each returned
 * page to setData, which replaces or appends the list and decides whether more pages can load. The
 * reply box appears only after a reply button is pressed, and parentId records what the next reply
 * answers.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.event.CommentSucEvent;
import com.za.tavern.tavern.model.CommentModel;
import com.za.tavern.tavern.user.adapter.TravalCommentAdapter;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.user.presenter.TravalCommentPresent;
import com.za.tavern.tavern.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 游记评论
 */
public class TravelCommentActivity extends BaseActivity<TravalCommentPresent> {
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.ll_commment)
    LinearLayout mLlCommment;
    @BindView(R.id.et_comment)
    EditText mEtComment;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private String travelId;
    /**
     * Zero-based page index sent with each request. refresh resets it to 0 and loadMore increments
     * it.
     */
    private int page = 0;//页码
    /**
     * Tells setData whether the returned page replaces the list or is appended to it.
     */
    private boolean isRefresh = true;//是否刷新
    private TravalCommentAdapter mAdapter;
    private ArrayList<CommentModel> commentModels;
    /**
     * Parent id sent with the next reply: "0" from the top-bar button, otherwise taken from the
     * tapped comment.
     */
    private String parentId;
    /**
     * Adapter position of the comment whose author was last sent a friend request. Only the latest
     * click is kept.
     */
    private int position;//被添加好友的条目

    @Override
    public void initData(Bundle bundle) {
        travelId = getIntent().getStringExtra("travelId");
        initView();
        initRefreshLayout();
        // The first request goes out only after the views and the refresh spinner are set up.
        refresh();
    }

    public void initView() {
        topBar.setTitle("游记回复");
        topBar.setBackgroundAlpha(0);
        topBar.addRightTextButton("回复", R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLlCommment.setVisibility(View.VISIBLE);
                mEtComment.requestFocus();
                mEtComment.setHint("回复：");
                parentId = "0";
            }
        });
        commentModels = new ArrayList<>();
        String userId = getIntent().getStringExtra("userId");
        mAdapter = new TravalCommentAdapter(R.layout.traval_comment_item_layout, commentModels, userId);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommentModel item = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_back_comment:
                        mEtComment.setHint(String.format("回复%s：", item.getNickName()));
                        // The reply is sent with the tapped comment's getParentId value.
                        parentId = item.getParentId() + "";
                        mLlCommment.setVisibility(View.VISIBLE);
                        mEtComment.requestFocus();
                        break;
                    case R.id.tv_travel_comment_add_friend:
                        TravelCommentActivity.this.position = position;
                        getP().addFriend(item.getCommentUserId() + "");
                        break;
                    default:
                        break;
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);
    }

    /**
     * 创建present
     */
    @Override
    public TravalCommentPresent newP() {
        return new TravalCommentPresent();
    }

    /**
     * 获取网络数据
     */
    @Override
    public void getNetData() {
        // The page size goes out as a string, while the page number is passed as an int.
        getP().getCommentList(travelId, page, PAGE_SIZE + "");
    }

    private void initRefreshLayout() {
        // The spinner is switched on before the first request, so it shows while the initial page
        // loads; setCommentList switches it off.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark);
        //刷新监听
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_traval_comment;
    }


    @OnClick(R.id.tv_send)
    public void onViewClicked() {
        String s = mEtComment.getText().toString();
        // Empty text only shows a toast. Otherwise the input row is hidden and the reply is sent
        // with the current parentId.
        if (TextUtils.isEmpty(s)) {
            ToastUtil.showShort(this, "回复内容不能为空");
        } else {
            mLlCommment.setVisibility(View.GONE);
            getP().travelComment(travelId, UserManager.getInstance().getUserId(), s, parentId);
        }
    }

    /**
     * After a reply is posted, this reloads from page 0, empties the input and broadcasts
     * CommentSucEvent.
     */
    public void setCommentSuc() {
        refresh();
        mEtComment.getText().clear();
        EventBus.getDefault().post(new CommentSucEvent());

    }

    public void setCommentList(List<CommentModel> data) {
        setData(isRefresh, data);
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Marks the stored row with friend status 4 and rebinds only that row, passing a payload.
     */
    public void addFriendResult(SuccessModel model) {
        mAdapter.getData().get(position).setFriendStatus(4);
        mAdapter.notifyItemChanged(position, 0);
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

    /**
     * On refresh, the data replaces the adapter's list and a no-data view is set for the empty
     * case; otherwise a non-empty page is appended. A page shorter than PAGE_SIZE ends loading.
     * With 10 per page, 10 items keep load-more on, while 7 items or none (null included) stop it.
     */
    private void setData(boolean isRefresh, List data) {
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_no_data, mRecyclerView, false);
            mAdapter.setEmptyView(inflate);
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

}
