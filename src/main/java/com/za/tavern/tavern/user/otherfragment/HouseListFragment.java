/*
 * Shows one merchant's rooms as a paged list with pull-to-refresh and load-more, and lets the user
 * open a room's detail, share it or toggle whether it is saved. initData wires the views, then
 * refresh asks the presenter for page 0 of the merchant named in the fragment arguments, and
 * loadMore asks for each next page. updateList takes the returned rows and reads the isRefresh
 * flag left by whichever of refresh or loadMore ran last, which decides whether rows are replaced
 * or appended. Save and unsave requests carry the row position, so setCollectioned and removePos
 * can change that row afterwards.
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
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.ToJsonFactory;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.activity.YzDetailActivity;
import com.za.tavern.tavern.user.adapter.YzListActivityAdapter;
import com.za.tavern.tavern.user.model.UpYzListInfoItem;
import com.za.tavern.tavern.user.model.YzInfoListItem;
import com.za.tavern.tavern.user.presenter.RoomListPresent;
import com.za.tavern.tavern.utils.Constants;
import com.za.tavern.tavern.utils.L;
import com.za.tavern.tavern.utils.SpUtils;
import com.za.tavern.tavern.utils.ToastUtil;
import com.za.tavern.tavern.wdialog.dialog.ShareDialog;
import com.za.tavern.tavern.widget.SlideRecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class HouseListFragment extends BaseLazyFragment<RoomListPresent> {
    @BindView(R.id.recycler_view)
    SlideRecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private YzListActivityAdapter mAdapter;
    /**
     * Expected length of a full server page; a shorter page is taken as the last one.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Zero-based page index sent to the presenter; refresh resets it to 0 and loadMore bumps it.
     */
    private int page = 0;
    /**
     * True when the next rows to arrive should replace the list, false when they should be
     * appended to it.
     */
    private boolean isRefresh = true;
    private String merchantId;
    private ShareDialog shareDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: initView builds mAdapter and reads merchantId, and refresh needs both
        // before it sends the first request.
        initView();
        initRefreshLayout();
        refresh();
    }

    public void initView() {
        // Requires arguments to be set on the fragment; a missing key leaves merchantId null, and
        // it is then sent as is.
        merchantId = getArguments().getString("merchantId");
        shareDialog = new ShareDialog(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new YzListActivityAdapter(R.layout.yz_item_layout, null, false);
        // The adapter calls loadMore when the user scrolls to the end while load-more is enabled.
        mAdapter.setOnLoadMoreListener(() -> loadMore(), recyclerView);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(( adapter, view, position) -> {
            L.i("1");
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                YzInfoListItem.DataBean item = (YzInfoListItem.DataBean) adapter.getData().get(position);
                // Only a room with at least one free room opens the detail screen; a count of 0 or
                // less shows a fully-booked toast instead.
                if (item.getRoomNumber() > 0) {
                    // Last stored coordinates, falling back to fixed defaults when none have been
                    // saved.
                    String currentLongitude=(String)SpUtils.get(getContext(), Constants.Lon,"114.305392");
                    String currentLatitude=(String)SpUtils.get(getContext(),Constants.Lat,"30.593098");
                    UpYzListInfoItem orderYzInfo = new UpYzListInfoItem();
                    orderYzInfo.setCurrentLongitude(currentLongitude);
                    orderYzInfo.setCurrentLatitude(currentLatitude);
                    // The detail screen gets a default query of one guest, no room type and both
                    // status flags off.
                    orderYzInfo.setLivePerson(1);
                    orderYzInfo.setRoomTypeId(0L);
                    orderYzInfo.setCustomStatus(0);
                    orderYzInfo.setFirstNightStatus(0);
                    String cityName=(String)SpUtils.get(getContext(), Constants.Location,"武汉");
                    orderYzInfo.setCityName(cityName);
                    // The stay defaults to one night: start is today and end is today plus one
                    // day, both as yyyy-MM-dd; Calendar.add rolls the month and year, so a stay
                    // starting on the last day of a month ends on the first of the next.
                    Calendar calendar=Calendar.getInstance();
                    SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
                    orderYzInfo.setStartDate(sdf.format(calendar.getTime()));
                    calendar.add(calendar.DATE,1);
                    orderYzInfo.setEndDate(sdf.format(calendar.getTime()));
                    // The stored user id, or null when none has been saved.
                    orderYzInfo.setUserId(SpUtils.get(getContext(), Constants.UserId,null)!=null?(String)SpUtils.get(getContext(), Constants.UserId,null):null);
                    // The query asks for page 0 in pages of 10 rows.
                    orderYzInfo.setPage("0");
                    orderYzInfo.setNum("10");
                    Router.newIntent(context)
                            .to(YzDetailActivity.class)
                            .putString("id", "" + item.getId())
                            .putString("feeScaleId", "" + item.getFeeScaleId())
                            .putSerializable("orderYzInfo",orderYzInfo)
                            .launch();
                } else {
                    ToastUtil.showToast("房间已被预订完，换一家试试！");
                }
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            YzInfoListItem.DataBean item = (YzInfoListItem.DataBean) adapter.getItem(position);

            switch (view.getId()) {
                case R.id.iv_share:
                    shareDialog.show(item.getTitle(), "",
                            item.getImagePath(), item.getShareUrl(), item.getId() + "", UserManager.getInstance().getUserId());

                    break;
                case R.id.iv_collect:
                    // A positive collection id means the room is already saved, so the request
                    // removes it by that id; otherwise the room is saved by its own id. The
                    // position goes along so the row can be updated when the result arrives.
                    if(item.getUserCollectionId()>0){
                        getP().uncollect(position,item.getUserCollectionId()+"");
                    }else{
                        getP().collect(position, item.getId() + "");
                    }
                    break;

            }

        });
        shareDialog.setShareSuccessListener(new ShareDialog.ShareSuccessListener() {
            @Override
            public void onSuccessListener(String url) {
                // After a share succeeds, it is recorded with the user id, type 1 and the shared
                // url, sent as JSON.
                HashMap<String,String> map=new HashMap<>();
                map.put("userId",UserManager.getInstance().getUserId());
                map.put("type","1");
                map.put("shareUrl",url);
                getP().getShareRecord(ToJsonFactory.toJson(map));
            }
        });
    }

    /**
     * Returns true when the user is signed in; otherwise it opens the login screen and returns
     * false, so the caller should stop.
     */
    protected boolean checkLogin() {
        if (!UserManager.getInstance().isLogin()) {
            Router.newIntent(context).to(LoginActivity.class).launch();
            return false;
        }
        return true;
    }

    @Override
    public void getNetData() {
        getP().getRoomList(merchantId, page);
    }

    private void initRefreshLayout() {
        // The spinner shows at once because initData starts the first load right after this.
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


    /**
     * Applies one page of rows, then turns load-more back on and stops the refresh spinner.
     */
    public void updateList(List<YzInfoListItem.DataBean> list) {
        setData(isRefresh, list);
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }


    public void removePos(int pos) {
        mAdapter.remove(pos);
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

    private void setData(boolean isRefresh, List<YzInfoListItem.DataBean> data) {
        // A null page counts as empty.
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // On refresh the rows are replaced and the empty view is set, so a first page with no
            // rows shows the no-data layout.
            mAdapter.setNewData(data);
            View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_no_data, recyclerView, false);
            mAdapter.setEmptyView(emptyView);
        } else {
            // An empty later page adds nothing.
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // Example: with PAGE_SIZE 10, a page of 7 rows ends paging, while a page of 10 lets the
        // next scroll fetch page plus one.
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    public void setCollectioned(int pos,Long collectId) {
        // Ignores positions at or past the end of the current list.
        if(pos<mAdapter.getData().size()){
            mAdapter.getItem(pos).setUserCollectionId(collectId);
            mAdapter.notifyItemChanged(pos);
        }

    }

    @Override
    public RoomListPresent newP() {
        return new RoomListPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mycollection_fragment;
    }
}
