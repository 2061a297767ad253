/*
 * Lets the user buy VIP membership with Alipay or WeChat Pay. Startup fetches the price through
 * the presenter, and getVipAmountResult shows it. The pay button asks the presenter for a trade
 * with "1" for Alipay or "2" for WeChat. openAlipay and openWepay pass the payment data to
 * PayManager. Success comes back either as message 1 on mHandler or as a WxPayEvent, and both open
 * the success screen and close this one.
 */
package com.za.tavern.tavern.user.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.event.WxPayEvent;
import com.za.tavern.tavern.payment.PayManager;
import com.za.tavern.tavern.user.model.SignBean;
import com.za.tavern.tavern.user.model.VipAmountResult;
import com.za.tavern.tavern.user.presenter.OpenVipPresent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开通会员
 */
public class OpenVipActivity extends BaseActivity<OpenVipPresent> {

    @BindView(R.id.rb_alipay)
    RadioButton rbAlipay;
    @BindView(R.id.rb_wepay)
    RadioButton rbWepay;
    @BindView(R.id.tv_vip_amount)
    TextView tvVipAmount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_vip;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        getNetData();
    }

    private void initView() {
        topBar.setTitle("开通会员");

        // Alipay is the default; each listener unchecks the other button, so only one method stays
        // selected.
        rbAlipay.setChecked(true);
        rbAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbWepay.setChecked(false);
                }
            }
        });
        rbWepay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbAlipay.setChecked(false);
                }
            }
        });
    }

    @Override
    public OpenVipPresent newP() {
        return new OpenVipPresent();
    }

    @Override
    public void getNetData() {
        getP().getVipAmount();
    }

    @OnClick({R.id.agreement, R.id.go_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.agreement:
                // Opens the protocol page with type "vip" and a server-relative page path.
                Router.newIntent(this)
                        .to(VipProtocolActivity.class)
                        .putString("type", "vip")
                        .putString("url", "/static/protocol/vipProtocol.html")
                        .launch();
                break;
            case R.id.go_pay:
                // Any state other than Alipay checked sends "2", the WeChat code.
                if (rbAlipay.isChecked()) {  //支付宝
                    getP().creatTradeId("1");
                } else {   //微信
                    getP().creatTradeId("2");
                }
                break;
        }
    }

    public void getVipAmountResult(VipAmountResult result) {
        // Shows the returned amount unchanged after a yuan sign.
        tvVipAmount.setText("¥" + result.getData());
    }

    public void openAlipay(String info) {
        // mHandler is passed in so the Alipay outcome is delivered back to this screen as a
        // message.
        PayManager.alipay(this, mHandler, info);
    }

    public void openWepay(SignBean.Data data) {
        PayManager.wepay(this, data);
    }

    /**
     * Created while the activity is built, so it handles messages on the main thread; only what ==
     * 1 acts, and any other code leaves the user on this page.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Router.newIntent(OpenVipActivity.this).to(OpenVipSuccessActivity.class).launch();
                    finish();
                    break;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPaySuccess(WxPayEvent event) {
        // Same route as the Alipay success branch in mHandler.
        Router.newIntent(this).to(OpenVipSuccessActivity.class).launch();
        finish();
    }
}
