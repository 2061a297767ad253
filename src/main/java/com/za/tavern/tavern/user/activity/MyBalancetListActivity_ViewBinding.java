/*
 * Binds MyBalancetListActivity's views to its fields and sends clicks from two views to its
 * onViewClicked handler, in the ButterKnife binding style. The constructor finds each required
 * view under source and assigns it to the target. It keeps the two clickable views in its own
 * fields so that unbind can detach their listeners later. unbind nulls the target's view fields,
 * removes both listeners, and clears target, so a second call throws.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class MyBalancetListActivity_ViewBinding<T extends MyBalancetListActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove this view's click listener. The target has no field for it.
     */
    private View viewMoneyIn;

    private View viewMoneyOut;

    @UiThread
    public MyBalancetListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails fast, with the quoted description in the error, if the
        // layout lacks this id or the view has a different type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'tvBalance'", TextView.class);
        target.tvCaseIn = Utils.findRequiredViewAsType(source, R.id.withDrawCash, "field 'tvCaseIn'", TextView.class);
        // The moneyIn and moneyOut views both call the same onViewClicked, so the handler has to
        // tell them apart by the id of v.
        view = Utils.findRequiredView(source, R.id.moneyIn, "method 'onViewClicked'");
        viewMoneyIn = view;
        // DebouncingOnClickListener filters rapid repeated clicks before doClick forwards the
        // click to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.moneyOut, "method 'onViewClicked'");
        viewMoneyOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a repeated call fails here instead of
        // touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.tvBalance = null;
        target.tvCaseIn = null;

        viewMoneyIn.setOnClickListener(null);
        viewMoneyIn = null;
        viewMoneyOut.setOnClickListener(null);
        viewMoneyOut = null;

        // Cleared last, so the null check above catches any later unbind.
        this.target = null;
    }
}
