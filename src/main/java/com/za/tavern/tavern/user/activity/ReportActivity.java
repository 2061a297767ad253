/*
 * Collects a reason for reporting a travel note. It sends the note's id and the reason to
 * ReportPresent's reportTravels.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.user.model.StarsDetailItem;
import com.za.tavern.tavern.user.presenter.ReportPresent;
import com.za.tavern.tavern.utils.L;

/**
 * 举报: reports the travel note "data" (a StarsDetailItem) of the author "name" with a reason.
 */
public class ReportActivity extends BaseActivity<ReportPresent> {

    @BindView(R.id.qm_topbar)
    QMUITopBar qmTopbar;
    @BindView(R.id.tv_report_title)
    TextView tvReportTitle;
    @BindView(R.id.et_report)
    EditText etReport;
    @BindView(R.id.tv_report)
    TextView tvReport;

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This layout has its own QMUITopBar, and the title is set on it.
        qmTopbar.setTitle("举报");
        // For example, a name extra of "A" gives "举报 @A 的游记".
        tvReportTitle.setText("举报 @" + getIntent().getStringExtra("name") + " 的游记");
    }

    @Override
    public ReportPresent newP() {
        return new ReportPresent();
    }

    @Override
    public void getNetData() {
    }

    @OnClick(R.id.tv_report)
    public void onViewClicked() {
        String reason = etReport.getText().toString().trim();
        // The reason is trimmed first, so one made only of spaces is refused like an empty one.
        if (TextUtils.isEmpty(reason)) {
            L.TShort(this, "请填写举报原因");
            return;
        }
        StarsDetailItem data = (StarsDetailItem) getIntent().getSerializableExtra("data");
        // The note id is sent as text, together with the trimmed reason.
        getP().reportTravels(data.getId() + "", reason);
    }
}
