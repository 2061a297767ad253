/*
 * Connects the report screen's views to the activity's fields and sends taps on the report button
 * to its onViewClicked handler, then undoes all of it on unbind. The constructor finds each view
 * by id in the source view and casts it to the field's type. The button is also kept privately so
 * unbind can detach its listener.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.za.tavern.tavern.R;

public class ReportActivity_ViewBinding<T extends ReportActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from the target's field so the listener can still be removed after that field is
     * nulled.
     */
    private View tvReportView;

    @UiThread
    public ReportActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.qmTopbar = Utils.findRequiredViewAsType(source, R.id.qm_topbar, "field 'qmTopbar'", QMUITopBar.class);
        target.tvReportTitle = Utils.findRequiredViewAsType(source, R.id.tv_report_title, "field 'tvReportTitle'", TextView.class);
        target.etReport = Utils.findRequiredViewAsType(source, R.id.et_report, "field 'etReport'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onViewClicked'");
        target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
        tvReportView = view;
        // The debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one nulls target at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.qmTopbar = null;
        target.tvReportTitle = null;
        target.etReport = null;
        target.tvReport = null;

        tvReportView.setOnClickListener(null);
        tvReportView = null;

        this.target = null;
    }
}
