/*
 * Splash screen that either shows a launch advertisement or waits briefly, then opens the main
 * screen or, on first run, UserSplashActivity. getNetData reads a launched-before flag from
 * preferences: when it is set the presenter requests the ad, and getLuanchAdverResult handles the
 * reply; otherwise the timer starts at once. initTime sleeps two seconds on a background thread
 * and then calls initRouter unless the ad was tapped. After a tap, result code 100 from the ad
 * page triggers initRouter instead. mClick is the state shared between the UI-thread click handler
 * and the timer thread.
 */
package com.za.tavern.tavern.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.TApplication;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.user.model.LuanchAdverBean;
import com.za.tavern.tavern.user.presenter.LuanchPresent;
import com.za.tavern.tavern.utils.Constants;
import com.za.tavern.tavern.utils.GlideUtils;
import com.za.tavern.tavern.utils.SpUtils;

public class LaunchActivity extends BaseActivity<LuanchPresent> {

    @BindView(R.id.iv_adversiting)
    ImageView ivAdversiting;

    /**
     * Volatile so that the write made by the click listener on the UI thread is seen by the timer
     * thread after its sleep.
     */
    private volatile boolean mClick = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        QMUIStatusBarHelper.translucent(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getNetData();
    }

    @Override
    public void getNetData() {
        // Flag Constants.LUANCH in the "yi_zhan" preferences file: initRouter sets it to true on
        // first run, so the ad is only requested on later launches.
        if (SpUtils.getBoolean(TApplication.getInstance(), "yi_zhan", Constants.LUANCH)) {
            getP().getLuanchAdverBean();
        } else {
            initTime();
        }
    }

    @Override
    public LuanchPresent newP() {
        return new LuanchPresent();
    }

    public void getLuanchAdverResult(final LuanchAdverBean model) {
        // A reply with code 200 and at least one entry shows the first entry; any other reply goes
        // straight to the timer.
        if (model.getCode() == 200 && model.getData().size() > 0) {
            ivAdversiting.setClickable(true);
            // imageType 0 stretches the image view to the full parent height; any other type lets
            // the view wrap the image height.
            if (model.getData().get(0).getImageType() == 0) {
                RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) ivAdversiting.getLayoutParams();
                mLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                ivAdversiting.setLayoutParams(mLayoutParams);
            } else {
                RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) ivAdversiting.getLayoutParams();
                mLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                ivAdversiting.setLayoutParams(mLayoutParams);
            }
            GlideUtils.loadImageView(model.getData().get(0).getOnImageUrl(), ivAdversiting);
            ivAdversiting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClick = true;
                    // The ad page is started for a result so that onActivityResult can move on
                    // when it comes back with code 100.
                    Router.newIntent(LaunchActivity.this).to(WebViewActivity.class).putString("url", model.getData().get(0).getAdvertUrl()).requestCode(11).launch();
                }
            });
            // The timer still runs after the ad is shown, so without a tap the app moves on after
            // two seconds.
            initTime();
        } else {
            initTime();
        }

    }

    @Override
    public void setRetryView(NetError error) {
        super.setRetryView(error);
        // A failed ad request still starts the timer, so the splash screen moves on anyway.
        initTime();
    }

    private void initTime() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The sleep runs off the UI thread so the screen stays responsive; initRouter is
                // then called from this background thread.
                SystemClock.sleep(2000);
                // Once the ad has been tapped, navigation waits for onActivityResult instead.
                if (mClick) {
                    return;
                }
                initRouter();
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 continues; the request code is not checked.
        if (resultCode == 100) {
            initRouter();
        }
    }

    public void initRouter() {
        if (SpUtils.getBoolean(TApplication.getInstance(), "yi_zhan", Constants.LUANCH)) {
            Router.newIntent(context).to(MainActivity.class).launch();
        } else {
            // On first run the flag is written with commit, which is synchronous, before routing,
            // so the next launch takes the ad path.
            getSharedPreferences("yi_zhan", MODE_PRIVATE)
                    .edit()
                    .putBoolean(Constants.LUANCH, true)
                    .commit();
            Router.newIntent(context).to(UserSplashActivity.class).launch();
        }
        // finish runs in both branches, so the splash screen leaves the back stack.
        finish();

    }
}
