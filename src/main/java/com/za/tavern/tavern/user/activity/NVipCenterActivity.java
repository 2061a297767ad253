/*
 * Member-center page for a user who is not yet a member. It shows the nickname and avatar from the
 * cached UserInfo, asks the presenter for the yearly price, and offers a button that leads to
 * OpenVipActivity. getVipAmountResult is the presenter's callback for the price. When an
 * OpenVipSuccessEvent is delivered on the main thread the page finishes, so the user does not come
 * back to the non-member page after paying.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.common.UserInfo;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.event.OpenVipSuccessEvent;
import com.za.tavern.tavern.user.model.VipAmountResult;
import com.za.tavern.tavern.user.presenter.NVipPresent;
import com.za.tavern.tavern.utils.GlideUtils;
import com.za.tavern.tavern.widget.RoundImage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 非会员中心页面
 */


public class NVipCenterActivity extends BaseActivity<NVipPresent> {


    @BindView(R.id.head)
    RoundImage head;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_vip_amount)
    TextView tvVipAmount;

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("会员中心");
        initView();
        getNetData();
    }

    private void initView() {
        // Read from UserManager, not the network; getUserInfo must return a non-null UserInfo here
        // or the next line throws.
        UserInfo info = UserManager.getInstance().getUserInfo();
        tvName.setText(info.getNickName());
        GlideUtils.loadImageViewErr(info.getHeadImage(), head, R.mipmap.img_default);
    }

    @Override
    public NVipPresent newP() {
        return new NVipPresent();
    }

    @Override
    public void getNetData() {
        getP().getVipAmount();
    }

    @OnClick({R.id.open_vip, R.id.head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Taps on the avatar are wired up but lead nowhere.
            case R.id.head:
                break;
            case R.id.open_vip:
                // Navigation is gated by checkLogin; when it returns false nothing opens.
                if(checkLogin()){
                    Router.newIntent(context).to(OpenVipActivity.class).launch();
                }
                break;
        }
    }

    public void getVipAmountResult(VipAmountResult vipAmountResult) {
        // The amount is shown with a per-year yuan suffix, e.g. data 199 gives "199元/年".
        tvVipAmount.setText(vipAmountResult.getData() + "元/年");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openVipSuccessEvent(OpenVipSuccessEvent event) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nvip_center;
    }
}
