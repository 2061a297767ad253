/*
 * Shows the user's collected rooms as a paged list with pull-to-refresh, swipe-menu delete and a
 * tap that opens the room detail screen. refresh and loadMore set page and isRefresh before
 * getNetData asks the presenter for a page, and updateList replaces or appends the reply. Opening
 * a room also builds a one-night search context from saved preferences and today's date and passes
 * it to the detail screen. Delete sends the position and collection id to the presenter, and
 * removePos drops a row by position.
 */
package com.za.tavern.tavern.user.otherfragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseLazyFragment;
import com.za.tavern.tavern.user.activity.YzDetailActivity;
import com.za.tavern.tavern.user.adapter.MyCollectionFragmentAdapter;
import com.za.tavern.tavern.user.model.RoomCollectionBean;
import com.za.tavern.tavern.user.model.UpYzListInfoItem;
import com.za.tavern.tavern.user.presenter.MyRoomCollectionPresent;
import com.za.tavern.tavern.utils.Constants;
import com.za.tavern.tavern.utils.SpUtils;
import com.za.tavern.tavern.widget.SlideRecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class MyHouseCollectionFragment extends BaseLazyFragment<MyRoomCollectionPresent> {

    /**
     * Rows per page; a shorter reply ends paging.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.recycler_view)
    SlideRecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private MyCollectionFragmentAdapter mAdapter;
    private int page = 0;
    /**
     * Set before each request and read in updateList to choose between replacing and appending.
     */
    private boolean isRefresh = true;

    @Override
    public void initData(Bundle savedInstanceState) {

        initView();
        initRefreshLayout();
        refresh();
    }

    public void initView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new MyCollectionFragmentAdapter(R.layout.my_collection_item_layout, null);
        // Bound to the RecyclerView so reaching the end calls loadMore while paging is enabled.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        },recyclerView);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the saved longitude and latitude, falling back to the fixed default
                // strings when none are stored.
                String currentLongitude = (String) SpUtils.get(getContext(), Constants.Lon,"114.305392");
                String currentLatitude = (String) SpUtils.get(getContext(), Constants.Lat,"30.593098");
                // Holds the search context the detail screen receives as "orderYzInfo": one
                // person, room type 0, both status flags 0, and the saved city name or its
                // default.
                UpYzListInfoItem upYzListInfoItem = new UpYzListInfoItem();
                upYzListInfoItem.setCurrentLongitude(currentLongitude);
                upYzListInfoItem.setCurrentLatitude(currentLatitude);
                upYzListInfoItem.setLivePerson(1);
                upYzListInfoItem.setRoomTypeId(0L);
                upYzListInfoItem.setCustomStatus(0);
                upYzListInfoItem.setFirstNightStatus(0);
                upYzListInfoItem.setCityName((String) SpUtils.get(getContext(), Constants.Location,"\u6b66\u6c49"));
                // Stay from today until tomorrow
                Calendar calendar = Calendar.getInstance();
                // The pattern gives four-digit year, two-digit month and two-digit day, for both
                // dates.
                SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd");
                upYzListInfoItem.setStartDate(sdf.format(calendar.getTime()));
                // add rolls over month and year ends, so the last day of a month yields the first
                // day of the next as the end date.
                calendar.add(Calendar.DATE,1);
                upYzListInfoItem.setEndDate(sdf.format(calendar.getTime()));
                // Stays null when no user id is saved; the preference is read twice when it is
                // present.
                String userId = SpUtils.get(getContext(), Constants.UserId,null) != null ?
                        (String) SpUtils.get(getContext(), Constants.UserId,null) : null;
                upYzListInfoItem.setUserId(userId);
                // Page and row count are passed as strings, page 0 with 10 rows.
                upYzListInfoItem.setPage("0");
                upYzListInfoItem.setNum("10");

                // Both ids are taken from the tapped row and passed as strings.
                Router.newIntent(getActivity()).to(YzDetailActivity.class)
                        .putString("id",mAdapter.getData().get(position).getId()+"")
                        .putString("feeScaleId",mAdapter.getData().get(position).getFeeScaleId()+"")
                        .putSerializable("orderYzInfo",upYzListInfoItem)
                        .launch();

            }
        });

        mAdapter.setOnDeleteClickListener(new MyCollectionFragmentAdapter.OnDeleteClickLister() {
            @Override public void onDeleteClick(View caller, int position) {
                // The item is read at click time, so the collection id belongs to the row whose
                // menu was tapped.
                RoomCollectionBean.DataBean item =
                        (RoomCollectionBean.DataBean) mAdapter.getItem(position);
                getP().uncollect(position, item.getCollectionId() + "");
                // Closes the swipe menu immediately, without waiting for the uncollect result.
                recyclerView.closeMenu();
            }
        });
    }

    @Override
    public MyRoomCollectionPresent newP() {
        return new MyRoomCollectionPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mycollection_fragment;
    }

    @Override
    public void getNetData() {
        // Only the page index is sent; this list has no filter.
        getP().getRoomList(page);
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

    public void updateList(List<RoomCollectionBean.DataBean> data){
        setData(isRefresh,data);
        // Re-enables paging after every reply; setData has already set whether more pages remain.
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

    private void setData(boolean isRefresh, List<RoomCollectionBean.DataBean> data) {
        // A null reply is handled as an empty page.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // Replaces all rows; the no-data view set next shows when the list is empty.
            mAdapter.setNewData(data);
            View view = LayoutInflater.from(context).inflate(R.layout.layout_no_data, recyclerView, false);
            mAdapter.setEmptyView(view);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }

        // For example, 3 rows end paging, while 10 rows allow a further request for page+1.
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }


    public void removePos(int pos){
        // pos must still match the current rows, since a refresh in between can shift them.
        mAdapter.remove(pos);
    }
}
