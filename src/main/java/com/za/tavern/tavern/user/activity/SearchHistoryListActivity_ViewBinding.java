/*
 * Attaches the search-history screen's views to the activity's fields by id and sends taps on the
 * clear-history text to onViewClicked, then detaches everything on unbind. Each lookup throws an
 * error naming the field if the id is missing or the view has the wrong type. The clear view is
 * also kept privately so its listener can be removed when unbinding.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class SearchHistoryListActivity_ViewBinding<T extends SearchHistoryListActivity> implements Unbinder {
    protected T target;

    private View tvHistoryClearView;

    @UiThread
    public SearchHistoryListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.fansRecyclerView = Utils.findRequiredViewAsType(source, R.id.hot_search, "field 'fansRecyclerView'", RecyclerView.class);
        View view;
        // One lookup serves both the field and the click handler, so the description names both.
        view = Utils.findRequiredView(source, R.id.tv_history_clear, "field 'tvHistoryClear' and method 'onViewClicked'");
        target.tvHistoryClear = Utils.castView(view, R.id.tv_history_clear, "field 'tvHistoryClear'", TextView.class);
        tvHistoryClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice; after this call every bound field on the activity is
        // null and must not be used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.etSearch = null;
        target.fansRecyclerView = null;
        target.tvHistoryClear = null;
        target.tvSearch = null;
        target.tvHistory = null;

        tvHistoryClearView.setOnClickListener(null);
        tvHistoryClearView = null;

        this.target = null;
    }
}
