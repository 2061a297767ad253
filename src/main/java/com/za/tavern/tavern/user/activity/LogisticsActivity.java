/*
 * Shows shipment tracking for one order. The order id comes from the "orderId" intent extra, the
 * presenter fetches the tracking data, and getLogisticsResult fills in the carrier name, the
 * waybill number, a status label and the list of tracking entries. initData sets up the recycler
 * view and the adapter before it calls getNetData, so the adapter exists when the result arrives.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.user.adapter.LogisticeRvAdapter;
import com.za.tavern.tavern.user.model.LogisticsBean;
import com.za.tavern.tavern.user.presenter.LogisticsPersent;

public class LogisticsActivity extends BaseActivity<LogisticsPersent> {


    @BindView(R.id.qm_topbar)
    QMUITopBar qmTopbar;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_value)
    TextView tvCompanyValue;
    @BindView(R.id.tv_company_status)
    TextView tvCompanyStatus;
    @BindView(R.id.rv_logistics)
    RecyclerView rvLogistics;
    /**
     * Read from the intent in getNetData; if the extra is missing, null is passed to the
     * presenter.
     */
    private String orderId;
    private LogisticeRvAdapter logisticeRvAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_logistics;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("物流详情");
        rvLogistics.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is off, so the list does not scroll on its own inside a scrolling
        // parent.
        rvLogistics.setNestedScrollingEnabled(false);
        // Starts with null data; setNewData in getLogisticsResult replaces it.
        logisticeRvAdapter = new LogisticeRvAdapter(R.layout.logistice_item, null);
        rvLogistics.setAdapter(logisticeRvAdapter);
        getNetData();
    }

    @Override
    public void getNetData() {
        orderId = getIntent().getStringExtra("orderId");
        getP().getLogisticsBean(orderId);
    }

    @Override
    public LogisticsPersent newP() {
        return new LogisticsPersent();
    }

    public void getLogisticsResult(LogisticsBean model) {
        tvCompanyName.setText(model.getData().getExpTextName());
        tvCompanyValue.setText(model.getData().getMailNo());
        // Status codes -1 to 10 map to fixed labels; any other value leaves the status text as it
        // was.
        switch (model.getData().getStatus()) {
            case -1:
                tvCompanyStatus.setText("待查询");
                break;
            case 0:
                tvCompanyStatus.setText("查询异常");
                break;
            case 1:
                tvCompanyStatus.setText("暂无记录");
                break;
            case 2:
                tvCompanyStatus.setText("在途中");
                break;
            case 3:
                tvCompanyStatus.setText("派送中");
                break;
            case 4:
                tvCompanyStatus.setText("已签收");
                break;
            case 5:
                tvCompanyStatus.setText("用户拒签");
                break;
            case 6:
                tvCompanyStatus.setText("疑难件");
                break;
            case 7:
                tvCompanyStatus.setText("无效单");
                break;
            case 8:
                tvCompanyStatus.setText("超时单");
                break;
            case 9:
                tvCompanyStatus.setText("签收失败");
                break;
            case 10:
                tvCompanyStatus.setText("退回");
                break;
        }
        // The inner getData list holds the tracking entries the adapter shows.
        logisticeRvAdapter.setNewData(model.getData().getData());
    }
}
