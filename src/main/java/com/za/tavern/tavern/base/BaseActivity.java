/*
 * Every screen inherits this setup: the layout, view binding, the optional title bar, the
 * presenter, the loading dialog, lazy permission helpers and a login check. A presenter is made
 * only when a subclass first calls getP. It is then attached to the screen and detached in
 * onDestroy. Touches pass through dispatchTouchEvent, where a wide rightward drag that starts at
 * the left edge acts as Back.
 */
package com.za.tavern.tavern.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MotionEvent;

import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.mvp.VDelegate;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.utils.L;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Base of every screen: shows getLayoutId(), binds it with ButterKnife, finds the title bar
 * (R.id.qm_topbar, may be absent) and calls initData. Screens with @Subscribe methods are registered
 * with EventBus while they live.
 */
public abstract class BaseActivity<P> extends RxAppCompatActivity {

    protected Activity context;
    protected QMUITopBar topBar;

    /**
     * Null until the first getP call.
     */
    private P p;
    private VDelegate vDelegate;
    private ProgressDialog loadingDialog;
    private RxPermissions rxPermissions;
    /**
     * Records whether register ran, so that onDestroy unregisters only screens that were
     * registered.
     */
    private boolean eventBusRegistered;
    /**
     * -1 means the current touch did not start inside the left edge strip, so no swipe is being
     * tracked.
     */
    private float swipeStartX = -1;
    private float swipeStartY;

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void getNetData();

    public abstract P newP();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The content view must be set before ButterKnife.bind and before topBar is looked up, or
        // both would find no views. initData runs last, when all of these are ready.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        topBar = findViewById(R.id.qm_topbar);
        // EventBus refuses to register an object that has no @Subscribe methods, so screens
        // without them are skipped.
        if (hasSubscriber()) {
            EventBus.getDefault().register(this);
            eventBusRegistered = true;
        }
        initData(savedInstanceState);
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
            vDelegate = new VDelegate(this);
        }
        return vDelegate;
    }

    public RxPermissions getRxPermissions() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        return rxPermissions;
    }

    /** Shows the loading dialog until hideDialog (or a reply's hideLoading/setRetryView). */
    public void showDialog() {
        // Avoids showing a new window over a screen that is already closing.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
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
        L.TShort(this, msg);
    }

    /** True for a logged-in user; otherwise opens the login screen and returns false. */
    protected boolean checkLogin() {
        if (!UserManager.getInstance().isLogin()) {
            Router.newIntent(this).to(LoginActivity.class).launch();
            return false;
        }
        return true;
    }

    /** Whether a swipe from the left edge to the right closes the screen. */
    public boolean isSwipe() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isSwipe()) {
            // The edge strip is 24 dp wide. At density 2 that is 48 px, so a touch that goes down
            // at x=30 starts tracking and one at x=60 does not.
            float edge = 24 * getResources().getDisplayMetrics().density;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    swipeStartX = ev.getX() <= edge ? ev.getX() : -1;
                    swipeStartY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float dx = ev.getX() - swipeStartX;
                    // The drag must cover more than a third of the window width and be more
                    // horizontal than vertical. Example at 1080 px: down at x=30, up at x=420 with
                    // a vertical change of 100 gives dx=390, which is over 360 and over 100, so
                    // the screen goes back.
                    if (swipeStartX >= 0 && dx > getWindow().getDecorView().getWidth() / 3f
                            && Math.abs(ev.getY() - swipeStartY) < dx) {
                        swipeStartX = -1;
                        onBackPressed();
                        // Returning true keeps the up event from the views, so the swipe does not
                        // also act as a click.
                        return true;
                    }
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this);
        }
        // Dismisses any loading dialog that is still showing, so it does not outlive the screen.
        hideDialog();
        // After detaching, replies that arrive later get a null from the presenter's getV.
        if (p instanceof BasePresent) {
            ((BasePresent) p).detachV();
        }
    }

    private boolean hasSubscriber() {
        // Walks from the runtime class up to BaseActivity, excluding it, and checks the declared
        // methods of each class. Private and inherited subscriber methods of subclasses are
        // therefore found.
        for (Class<?> c = getClass(); c != BaseActivity.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
