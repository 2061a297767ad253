/*
 * Holds the same helpers as BaseActivity (presenter, loading dialog, permissions), but defers
 * initData until the fragment is both built and visible. Two flags coordinate this: viewReady, set
 * once onActivityCreated has run, and lazyLoaded, set when initData has been called.
 * setUserVisibleHint and onActivityCreated can arrive in either order, and whichever comes second
 * triggers the load. onDestroyView clears both flags, so a rebuilt view initialises again.
 */
package com.za.tavern.tavern.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.mvp.VDelegate;
import cn.droidlover.xdroidmvp.net.NetError;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.za.tavern.tavern.utils.L;

/**
 * Base of every fragment. The layout is built and bound in onCreateView, but initData runs only when
 * the fragment is first visible to the user (at once when it is shown, later for a page of a
 * ViewPager when it is selected). onResumeLazy runs on each resume of an initialised, visible
 * fragment, and right after a late first initialisation.
 */
public abstract class BaseLazyFragment<P> extends RxFragment {

    protected Activity context;

    private P p;
    private VDelegate vDelegate;
    private ProgressDialog loadingDialog;
    private RxPermissions rxPermissions;
    /**
     * True from onActivityCreated until onDestroyView, while the bound views exist.
     */
    private boolean viewReady;
    /**
     * Set before initData is called, so a visibility change during initialisation does not start
     * it a second time.
     */
    private boolean lazyLoaded;
    /**
     * Kept from onActivityCreated so that a load triggered later by setUserVisibleHint still gets
     * the saved state.
     */
    private Bundle savedState;

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void getNetData();

    public abstract P newP();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewReady = true;
        savedState = savedInstanceState;
        // Covers a fragment that is already visible when its view is built, such as a plain
        // fragment or the current pager page.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may set the hint before the view exists. The viewReady check defers that load to
        // onActivityCreated.
        if (isVisibleToUser && viewReady && !lazyLoaded) {
            lazyLoad();
        }
    }

    private void lazyLoad() {
        lazyLoaded = true;
        initData(savedState);
        // When the load comes from a page being selected, the fragment is already resumed and
        // onResume has passed, so onResumeLazy is called here. When it comes from
        // onActivityCreated, the fragment is not resumed yet and onResume will call it.
        if (isResumed()) {
            onResumeLazy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped for pages that are off screen or not yet initialised.
        if (lazyLoaded && getUserVisibleHint()) {
            onResumeLazy();
        }
    }

    /** Called when the initialised fragment is resumed while visible. */
    protected void onResumeLazy() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
        // Resetting both flags means that when a pager rebuilds this page's view, initData runs
        // again on the new views.
        lazyLoaded = false;
        hideDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detached in onDestroy rather than onDestroyView, so the presenter survives view
        // rebuilds.
        if (p instanceof BasePresent) {
            ((BasePresent) p).detachV();
        }
    }

    @SuppressWarnings("unchecked")
    public P getP() {
        if (p == null) {
            p = newP();
            if (p instanceof BasePresent) {
                ((BasePresent) p).attachV(this);
            }
        }
        return p;
    }

    public VDelegate getvDelegate() {
        if (vDelegate == null) {
            vDelegate = new VDelegate(getActivity());
        }
        return vDelegate;
    }

    public RxPermissions getRxPermissions() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(getActivity());
        }
        return rxPermissions;
    }

    public void showDialog() {
        // Returns silently when the fragment is not attached to an activity.
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void hideLoading() {
        hideDialog();
    }

    /** A request failed: loading ends; the presenter shows the message. */
    public void setRetryView(NetError error) {
        hideDialog();
    }

    public void showToast(String msg) {
        L.TShort(getActivity(), msg);
    }
}
