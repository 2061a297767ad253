/*
 * Lists the user's emergency contacts in a pull-to-refresh RecyclerView and handles delete, edit,
 * set-default and add actions. refresh marks a full reload and asks EmergencyContactPresenter for
 * the current user's contacts. The reply arrives in setContactList, which replaces the adapter
 * data and stops the spinner. When the screen is opened with the "flag" extra set to 1, tapping a
 * row posts the contact as an EmergencyEvent on EventBus and closes the screen.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.event.EmergencyEvent;
import com.za.tavern.tavern.user.adapter.EmergencyContactFragmentAdapter;
import com.za.tavern.tavern.user.model.EmergencyContactBean;
import com.za.tavern.tavern.user.presenter.EmergencyContactPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EmergencyContactActivity extends BaseActivity<EmergencyContactPresenter> {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private static final int PAGE_SIZE = 10;
    private EmergencyContactFragmentAdapter mAdapter;
    /**
     * Tells setData whether a reply replaces the list or is appended. Only refresh sets it, and
     * nothing in this class sets it false, so each reply replaces the list.
     */
    private boolean isRefresh = true;

    /**
     * Defaults to -1 when the extra is absent; only the value 1 turns row taps into a selection.
     */
    private int flag;//判断是否是选择联系人

    @Override
    public int getLayoutId() {
        return R.layout.emergency_contact_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        // 初始化刷新布局
        initRefreshLayout();
        // 获取数据
        refresh();
    }

    public void initView() {
        flag = getIntent().getIntExtra("flag", -1);
        topBar.setTitle("紧急联系人");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no data; setData fills the list once the first reply arrives.
        mAdapter = new EmergencyContactFragmentAdapter(R.layout.emergency_contact_item_layout, null);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EmergencyContactBean.DataBean item = (EmergencyContactBean.DataBean) adapter.getItem(position);
                switch (view.getId()) {
                    // Delete and set-default go straight to the presenter with the contact id
                    // converted to a string.
                    case R.id.delete:
                        getP().deleteContact(item.getId() + "");

                        break;
                    case R.id.edit:
                        Router.newIntent(context).to(EditEmergencyContactActivity.class).putSerializable("data", item).launch();

                        break;
                    case R.id.check_l:
                        // A contact that is already the default (status 1) is not sent again.
                        if (item.getDefaultStatus() != 1) {
                            getP().setDefault(item.getId() + "");
                        }
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EmergencyContactBean.DataBean item = (EmergencyContactBean.DataBean) adapter.getItem(position);
                if (flag == 1) {
                    EventBus.getDefault().post(new EmergencyEvent(item));
                    finish();
                }


            }
        });
        // Load-more is attached to the RecyclerView, and loadMore ends every request at once.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);

    }

    /**
     * 初始化刷新布局
     */
    private void initRefreshLayout() {
        // The spinner is shown before the first request and stays on until setContactList turns it
        // off.
        mSwipeRefreshLayout.setRefreshing(true);
        // 设置下拉圆圈上的颜色
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public EmergencyContactPresenter newP() {
        return new EmergencyContactPresenter();
    }

    @Override
    public void getNetData() {
        getP().getContactAddress(UserManager.getInstance().getUserId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume picks up contacts added or edited in the screens started from
        // here. On first open, initData and onResume each call refresh, so two requests are sent.
        refresh();
    }

    @OnClick(R.id.add_emergency_contact)
    public void onViewClicked() {
        Router.newIntent(context).to(AddEmergencyContactActivity.class).launch();
    }

    public void setContactList(EmergencyContactBean emergencyContactBean) {
        setData(isRefresh, emergencyContactBean.getData());
        // Re-enables load-more after each reply; setData has already marked loading as ended or
        // complete for this reply.
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void refresh() {
        isRefresh = true;
        getNetData();

    }

    private void loadMore() {
        // The contact request has no paging, so the first reply already holds the whole list.
        mAdapter.loadMoreEnd();

    }

    private void setData(boolean isRefresh, List<EmergencyContactBean.DataBean> data) {
        // A null list counts as empty, so size is 0.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
            // The empty view is set on every refresh so it appears when the reply has no contacts.
            View noDataView = LayoutInflater.from(context).inflate(R.layout.layout_no_data, recyclerView, false);
            mAdapter.setEmptyView(noDataView);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // A reply with fewer than PAGE_SIZE (10) items means there is no further page. For
        // example, 4 contacts end loading, while exactly 10 only mark this load complete.
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }

    }
}
