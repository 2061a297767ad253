/*
 * Lists the houses of one category, chosen by the "type" argument, with pull-to-refresh and
 * load-more paging in pages of ten. Requests go through getNetData to the presenter.
 * setShopManageList takes the reply, fills the list and publishes the three room counts on RxBus.
 * Tapping a row, or the goEdit control inside a row, stores that house's id in the shared
 * TApplication.HouseId and then opens RoomDetailActivity or AddHouseActivity. The refresh flag and
 * mNextRequestPage are set before each request, then read and advanced when the reply arrives.
 */
package com.za.tavern.tavern.bussiness.otherfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.TApplication;
import com.za.tavern.tavern.base.BaseLazyFragment;
import com.za.tavern.tavern.bussiness.activity.AddHouseActivity;
import com.za.tavern.tavern.bussiness.activity.RoomDetailActivity;
import com.za.tavern.tavern.bussiness.adapter.HouseManageFragmentAdapter;
import com.za.tavern.tavern.bussiness.model.HouseManageFragmentItem;
import com.za.tavern.tavern.bussiness.presenter.HouseManageFragmentPresent;
import com.za.tavern.tavern.event.RxBus;
import com.za.tavern.tavern.widget.SlideRecyclerView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class HouseManageFragment extends BaseLazyFragment<HouseManageFragmentPresent> {
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.recycler_view)
    SlideRecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private HouseManageFragmentAdapter adapter;
    private int type;
    private int mNextRequestPage = 1;
    private boolean refresh = true;

    /**
     * The system calls this constructor when it rebuilds the fragment; the type is then read back
     * from the saved arguments.
     */
    public HouseManageFragment() {
    }

    /**
     * The type goes in the arguments, so a fragment the system rebuilds keeps it.
     */
    @SuppressLint("ValidFragment")
    public HouseManageFragment(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        setArguments(bundle);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This is read before initView, which picks the row layout from it. The arguments must
        // have been set by the one-argument constructor, since getArguments is null otherwise.
        type = getArguments().getInt("type");
        initView();
        initRefreshLayout();
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_dark, android.R.color.holo_blue_dark,
                android.R.color.holo_orange_dark);
        refresh();
    }

    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Type 3 uses the edit row layout; every other value uses the plain one.
        if (type == 3) {
            adapter = new HouseManageFragmentAdapter(R.layout.house_manage_edit_item_layout, null);
        } else {
            adapter = new HouseManageFragmentAdapter(R.layout.house_manage_item_layout, null);
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read through the outer field because the listener's adapter parameter
                // hides it. Storing the id in TApplication.HouseId is how HouseCommentListFragment
                // later knows which house to load.
                TApplication.HouseId = String.valueOf(HouseManageFragment.this.adapter.getItem(position).getId());
                Router.newIntent(getActivity()).to(RoomDetailActivity.class).launch();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the goEdit child is acted on; clicks on any other child view do nothing.
                if (view.getId() == R.id.goEdit) {
                    TApplication.HouseId = String.valueOf(HouseManageFragment.this.adapter.getItem(position).getId());
                    Router.newIntent(getActivity()).to(AddHouseActivity.class).launch();
                }
            }
        });
    }

    @Override
    public HouseManageFragmentPresent newP() {
        return new HouseManageFragmentPresent();
    }

    @Override
    public void getNetData() {
        // The type and page are sent as strings, and the "10" page size matches PAGE_SIZE.
        getP().getHouseManageList("100008", String.valueOf(type), String.valueOf(mNextRequestPage), "10");
    }

    public void setShopManageList(HouseManageFragmentItem houseManageItems) {
        setData(refresh, houseManageItems.getData().getRoomsList());
        // This runs after setData, so load-more comes back on, after refresh disabled it, with the
        // end-of-list state already decided.
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
        // The counts go out as strings in a fixed order (on, down, in process), so a listener must
        // read them by position.
        List<String> list = new ArrayList<>();
        list.add(houseManageItems.getData().getRoomOnNum() + "");
        list.add(houseManageItems.getData().getRoomDownNum() + "");
        list.add(houseManageItems.getData().getRoomProcessNum() + "");
        RxBus.getInstance().send(list);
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
        // This stops a scroll from starting loadMore while page 1 is still loading.
        adapter.setEnableLoadMore(false);
        getNetData();
    }

    private void loadMore() {
        // The page counter is left alone because setData already advanced it past the last page
        // received.
        refresh = false;
        getNetData();
    }

    private void setData(boolean isRefresh, List<HouseManageFragmentItem.DataBean.RoomsListBean> data) {
        // Worked example: refresh gets 10 rooms, so the page becomes 2 and loadMoreComplete is
        // called. loadMore asks for page 2 and gets 3, which are appended; the page becomes 3 and
        // paging ends.
        mNextRequestPage++;
        // A null list counts as an empty page, so nothing is appended and paging ends.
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
        return R.layout.house_manage_fragment;
    }
}
