/*
 * Shows a searchable, paged list of the user's friends and updates single rows after a follow-up
 * request. initData builds the list, then refresh asks the presenter for page 0 with the current
 * type and search text. The presenter answers through updateList, which replaces the rows or
 * appends them according to the isRefresh flag set just before the request. Tapping a row opens
 * the friend's detail screen. Tapping the vip-status label on a qualifying row sends a message
 * request and remembers that row, and getMessageOneResult later updates it. The list also reloads
 * each time the fragment becomes visible after its view exists.
 */
package com.za.tavern.tavern.user.otherfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseLazyFragment;
import com.za.tavern.tavern.model.BaseModel;
import com.za.tavern.tavern.user.activity.FriendsDetailActivity;
import com.za.tavern.tavern.user.adapter.MyFriendsFragmentAdapter;
import com.za.tavern.tavern.user.model.FriendBean;
import com.za.tavern.tavern.user.presenter.MyFriendsListPresent;

import java.util.List;

public class MyFriendsFragment extends BaseLazyFragment<MyFriendsListPresent> {

    /**
     * Rows per page; a reply shorter than this is treated as the last page.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private MyFriendsFragmentAdapter mAdapter;
    /**
     * Zero-based page index sent with each request; refresh resets it to 0 and loadMore advances
     * it by one.
     */
    private int page;
    /**
     * Set before each request and read in updateList when the reply arrives, so it decides whether
     * that reply replaces the list or is appended.
     */
    private boolean isRefresh = false;
    /**
     * Becomes true in onViewCreated so setUserVisibleHint does not refresh before the bound views
     * exist.
     */
    private boolean mInit = false;
    /**
     * Read from the "type" argument and stays 0 when that argument is absent; it is sent as a
     * string with every list request.
     */
    private int type;
    /**
     * Row index from the last child click.
     */
    private int position;
    /**
     * Row that sent the last message request, read back by getMessageOneResult.
     */
    private FriendBean.DataBean pendingRow;

    @Override
    public void initData(Bundle savedInstanceState) {
        // initView must run first because it creates the adapter that the reply to refresh fills.
        initView();
        initRefreshLayout();
        refresh();
    }

    public void initView(){
        if (getArguments() != null && getArguments().containsKey("type")) {
            type = getArguments().getInt("type", 0);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts empty; rows arrive only through updateList.
        mAdapter = new MyFriendsFragmentAdapter(R.layout.my_friends_item_layout, null,0);
        recyclerView.setAdapter(mAdapter);
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter restarts from page 0 with the current search text; returning false leaves
                // the key to the EditText's own handling.
                if (KeyEvent.KEYCODE_ENTER == keyCode) {
                    refresh();
                }
                return false;
            }
        });

        // Bound to the RecyclerView so the adapter calls loadMore when the user scrolls to the end
        // while loading is enabled.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyFriendsFragment.this.position = position;
                if (view.getId() == R.id.tv_vip_status){
                    int vipStatus = mAdapter.getData().get(position).getVip_status();
                    int days = mAdapter.getData().get(position).getDays();
                    // A request is sent only for a vip-status tap on a row whose vip status is not
                    // 1 and whose days value is -1; any other child click just records the
                    // position.
                    if(vipStatus != 1 && days == -1){
                        // Kept as the row object, not its index, so getMessageOneResult can find
                        // it again after the list has shifted.
                        pendingRow = mAdapter.getData().get(position);
                        getP().getMessageOne(pendingRow.getFriendUserId()+"");
                        return;
                    }
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the row's current friend user id as a string under "friendUserId".
                Router.newIntent(getActivity())
                        .to(FriendsDetailActivity.class)
                        .putString("friendUserId",mAdapter.getData().get(position).getCurrentFriendUserId()+"")
                        .launch();
            }
        });

    }

    private void initRefreshLayout() {
        // Shows the spinner for the first load; updateList hides it when the reply arrives.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * Updates the row that sent the message request, if it is still in the list.
     */
    public void getMessageOneResult(BaseModel model){
        // indexOf compares with equals, so if a refresh has replaced the rows with objects not
        // equal to the remembered one, the method returns without changing anything.
        int index = mAdapter.getData().indexOf(pendingRow);
        if (index < 0) {
            return;
        }
        pendingRow.setDays(7);
        // Rebinds only that position, with a non-null payload so the adapter can do a partial
        // bind.
        mAdapter.notifyItemChanged(index,0);
    }

    @Override
    public MyFriendsListPresent newP() {
        return new MyFriendsListPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.friends_fragment;
    }

    @Override
    public void getNetData() {
        // The search text is read at request time, so load-more pages use whatever the box holds
        // then.
        getP().getFriendList(type + "",etSearch.getText().toString().trim(),page);
    }

    public void updateList(List<FriendBean.DataBean> data){
        setData(isRefresh,data);
        // Re-enables paging after every reply; setData has already marked whether more pages
        // remain.
        mAdapter.setEnableLoadMore(true);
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

    private void setData(boolean isRefresh, List<FriendBean.DataBean> data) {
        // A null reply counts as an empty page.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // Replaces all rows; the no-data view set next appears when the list is empty.
            mAdapter.setNewData(data);
            View view = LayoutInflater.from(context).inflate(R.layout.layout_no_data, recyclerView, false);
            mAdapter.setEmptyView(view);
        } else {
            // An empty load-more page adds nothing and only ends paging below.
            if (size > 0) {
                mAdapter.addData(data);
            }
        }

        // For example, 7 rows call loadMoreEnd and no further page is asked for, while 10 rows
        // call loadMoreComplete so the next scroll asks for page+1. A final page of exactly 10
        // rows costs one extra request, which returns fewer rows and ends paging then.
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mInit = true;
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads from page 0 on every switch to visible once the view exists; calls that arrive
        // before onViewCreated are ignored.
        if (mInit && isVisibleToUser) {
            refresh();
        }
    }
}
