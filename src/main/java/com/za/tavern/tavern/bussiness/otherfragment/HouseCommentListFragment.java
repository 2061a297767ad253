/*
 * Shows a paged list of reviews for the house whose id is held in TApplication.HouseId, with a
 * header that shows its score, star rating and number of reviewers. Pull-to-refresh and the
 * adapter's load-more both end in getNetData, which asks the presenter for page mNextRequestPage
 * in pages of ten. The reply comes in through setYzCommentDetailInfo. The refresh flag and the
 * page counter link the two sides: refresh and loadMore set them before a request, and setData
 * reads and advances them when the reply arrives.
 */
package com.za.tavern.tavern.bussiness.otherfragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.TApplication;
import com.za.tavern.tavern.base.BaseLazyFragment;
import com.za.tavern.tavern.bussiness.adapter.HouseCommentListAdapter;
import com.za.tavern.tavern.bussiness.model.YzDetailCommentItem;
import com.za.tavern.tavern.bussiness.presenter.YzDetailCommentFragmentPresent;
import com.za.tavern.tavern.utils.L;

import java.util.List;

public class HouseCommentListFragment extends BaseLazyFragment<YzDetailCommentFragmentPresent> {
    /**
     * Matches the "10" page size sent in getNetData, so a reply shorter than this is read as the
     * last page.
     */
    private static final int PAGE_SIZE = 10;
    TextView commentResult;
    TextView commentNumber;
    TextView point;
    RatingBar rating_bar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private HouseCommentListAdapter adapter;
    /**
     * The next page to request: refresh resets it to 1 and setData advances it after each reply,
     * so loadMore can request it as it stands.
     */
    private int mNextRequestPage = 1;
    /**
     * Tells setData whether the coming reply replaces the list or is appended to it; refresh and
     * loadMore set it just before they request.
     */
    private boolean refresh = true;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter is built in initView, so this must run before refresh, which disables the
        // adapter's load-more.
        initView();
        initRefreshLayout();
        // The spinner stays on until setYzCommentDetailInfo turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark);
        refresh();
    }

    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HouseCommentListAdapter(R.layout.room_detail_item_layout, null);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        // The header goes into the adapter, not the fragment layout, so it scrolls with the
        // reviews as the first row.
        View header = View.inflate(context, R.layout.room_detail_header_layout, null);
        point = header.findViewById(R.id.point);
        commentResult = header.findViewById(R.id.comment_result);
        commentNumber = header.findViewById(R.id.commentNumber);
        rating_bar = header.findViewById(R.id.rating_point);
        adapter.addHeaderView(header);
    }

    @Override
    public YzDetailCommentFragmentPresent newP() {
        return new YzDetailCommentFragmentPresent();
    }

    @Override
    public void getNetData() {
        L.i(TApplication.HouseId);
        // The house id is read from the shared TApplication.HouseId, which HouseManageFragment
        // sets before it opens the room detail screen.
        getP().getYzCommentDetailInfo(TApplication.HouseId, mNextRequestPage + "", "10");
    }

    public void setYzCommentDetailInfo(YzDetailCommentItem yzDetailCommentItem) {
        // setData runs first, so the page counter and the end-of-list state are settled before
        // load-more is turned back on below.
        setData(refresh, yzDetailCommentItem.getData().getComments());
        point.setText(yzDetailCommentItem.getData().getPoint() + "");
        commentNumber.setText(yzDetailCommentItem.getData().getCommentNumber() + "人评价");
        rating_bar.setRating((float) yzDetailCommentItem.getData().getPoint());
        // This undoes the disable done in refresh; without it, no further pages would be requested
        // after a refresh.
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void refresh() {
        refresh = true;
        mNextRequestPage = 1;
        // This stops a scroll to the bottom from starting a second request while page 1 is
        // loading.
        adapter.setEnableLoadMore(false);
        getNetData();
    }

    private void loadMore() {
        refresh = false;
        getNetData();
    }

    private void setData(boolean isRefresh, List<YzDetailCommentItem.DataBean.CommentsBean> data) {
        // Worked example: refresh gets 10 reviews, so the page becomes 2 and loadMoreComplete is
        // called. loadMore then asks for page 2 and gets 4, which are appended; the page becomes 3
        // and loadMoreEnd(false) stops paging.
        mNextRequestPage++;
        // A null list counts as an empty page, so it ends paging just as a short page does.
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.room_detail_comment_fragment;
    }
}
