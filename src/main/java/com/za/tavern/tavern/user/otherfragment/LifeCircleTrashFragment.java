/*
 * Shows life-circle posts as a paged list with pull-to-refresh and load-more; tapping a post opens
 * it in the travel note screen and the swipe menu deletes it. initData builds the adapter, sets up
 * the spinner and requests page 0, and updateList replaces or appends rows according to the
 * isRefresh flag set by refresh or loadMore. A delete records the post id under its row position
 * in pendingDeletes before calling the presenter. deleteLifeCircleResult then uses that record to
 * find and remove the row by id.
 */
package com.za.tavern.tavern.user.otherfragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseLazyFragment;
import com.za.tavern.tavern.user.activity.TravelNoteActivity;
import com.za.tavern.tavern.user.adapter.LifeCircleTrashFragmentAdapter;
import com.za.tavern.tavern.user.model.QueryMineTravels;
import com.za.tavern.tavern.user.presenter.MyLifeCircleTranshPresent;
import com.za.tavern.tavern.widget.SlideRecyclerView;

import java.util.List;

public class LifeCircleTrashFragment extends BaseLazyFragment<MyLifeCircleTranshPresent> {
    @BindView(R.id.recycler_view)
    SlideRecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private LifeCircleTrashFragmentAdapter mAdapter;
    private static final int PAGE_SIZE = 10;
    private int page = 0;
    private boolean isRefresh = true;
    /**
     * Maps the position of each delete that has been sent but not yet reported back to that post's
     * id.
     */
    private final SparseArray<String> pendingDeletes = new SparseArray<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        initRefreshLayout();
        refresh();
    }

    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new LifeCircleTrashFragmentAdapter(R.layout.my_lifecircle_trash_item_layout, null);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the host activity as the launch context and passes the post id as a string.
                String travelId=""+((QueryMineTravels.DataBeanX.DataBean)adapter.getData().get(position)).getTravelsId();
                Router.newIntent(LifeCircleTrashFragment.this.getActivity())
                        .to(TravelNoteActivity.class)
                        .putString("travelId",travelId)
                        .launch();

            }
        });

        mAdapter.setOnDeleteClickListener(new LifeCircleTrashFragmentAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int position) {
                // The travelsId is recorded under the position so deleteLifeCircleResult can remove
                // that entry after deletion is reported. The swipe menu closes immediately.
                String travelsId = ""+mAdapter.getData().get(position).getTravelsId();
                pendingDeletes.put(position, travelsId);
                getP().deleteLifeCircleItem(travelsId,position);
                recyclerView.closeMenu();
            }
        });

    }

    // 重写要创建的 P 层
    @Override
    public MyLifeCircleTranshPresent newP() {
        return new MyLifeCircleTranshPresent();
    }

    //请求网络
    @Override
    public void getNetData() {

        // The page index goes to the presenter as an int.
        getP().getLifeCircleList(page);
    }

    // 初始化刷新控件
    private void initRefreshLayout() {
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

    private void refresh() {
        page = 0;
        isRefresh = true;
        // Load-more is off during a refresh, so the two requests cannot overlap; updateList turns
        // it back on.
        mAdapter.setEnableLoadMore(false);
        getNetData();
    }

    private void loadMore() {
        page++;
        isRefresh = false;
        getNetData();
    }

    private void setData(boolean isRefresh, List<QueryMineTravels.DataBeanX.DataBean> data) {
        // A null page counts as empty. A refresh replaces the rows and shows the no-data view when
        // nothing came back, and a later page is appended only if it has rows.
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
            View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_no_data, recyclerView, false);
            mAdapter.setEmptyView(emptyView);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // Example: with PAGE_SIZE 10, a page of 4 rows ends paging, while a full page of 10 allows
        // one more load.
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    public void updateList(List<QueryMineTravels.DataBeanX.DataBean> lists){
        setData(isRefresh, lists);
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    };

    /**
     * Matches on post id rather than position, so the row is found even after others shift. When
     * no id was recorded for the position the lookup is null, no row matches and the list is left
     * as is.
     */
    public void deleteLifeCircleResult(int position){
        String travelsId = pendingDeletes.get(position);
        // The pending record is cleared whether or not a row is found.
        pendingDeletes.remove(position);
        List<QueryMineTravels.DataBeanX.DataBean> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if ((""+data.get(i).getTravelsId()).equals(travelsId)) {
                // Edits the adapter's own list and notifies just that slot; the loop returns after
                // the first match.
                data.remove(i);
                mAdapter.notifyItemRemoved(i);
                return;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.life_circle_trash_fragment;
    }
}
