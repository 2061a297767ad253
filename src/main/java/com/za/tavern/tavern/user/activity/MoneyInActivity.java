/*
 * Takes a top-up amount and starts payment through the presenter MoneyInPresent. It passes the
 * amount text and a pay type to creatTradeId, and openAlipay or openWepay then hands the result to
 * PayManager. An Alipay result comes back through mHandler, and a WeChat result comes back as a
 * WxPayEvent. Both success paths end in paySuccess, which closes the screen.
 */
package com.za.tavern.tavern.user.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.event.WxPayEvent;
import com.za.tavern.tavern.payment.PayManager;
import com.za.tavern.tavern.user.model.SignBean;
import com.za.tavern.tavern.user.presenter.MoneyInPresent;
import com.za.tavern.tavern.utils.L;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值: tops up the balance by Alipay or WeChat, paid the same way as the VIP purchase. The
 * balance list reloads when this screen closes.
 */
public class MoneyInActivity extends BaseActivity<MoneyInPresent> {

    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.rb_alipay)
    RadioButton rbAlipay;
    @BindView(R.id.rb_wepay)
    RadioButton rbWepay;

    @Override
    public int getLayoutId() {
        return R.layout.activity_money_in;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("充值");
        // Alipay is selected by default, so a pay type is always chosen.
        rbAlipay.setChecked(true);
    }

    @Override
    public MoneyInPresent newP() {
        return new MoneyInPresent();
    }

    @Override
    public void getNetData() {
    }

    @OnClick(R.id.go_pay)
    public void onViewClicked() {
        // Text that is not a number parses to 0 and is rejected along with empty or negative
        // input. For example, "abc" gives a toast, while "0.5" goes through.
        String money = etMoney.getText().toString().trim();
        double amount;
        try {
            amount = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (TextUtils.isEmpty(money) || amount <= 0) {
            L.TShort(this, "请输入充值金额");
            return;
        }
        // The trimmed text is sent, not the parsed double. WeChat maps to "2", and anything else
        // maps to "1".
        getP().creatTradeId(money, rbWepay.isChecked() ? "2" : "1");
    }

    public void openAlipay(String info) {
        // mHandler is handed to PayManager, so the outcome of the Alipay payment arrives in
        // handleMessage below.
        PayManager.alipay(this, mHandler, info);
    }

    public void openWepay(SignBean.Data data) {
        PayManager.wepay(this, data);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 counts as paid. Any other value shows a toast and leaves the screen
            // open, so the user can retry.
            if (msg.what == 1) {
                paySuccess();
            } else {
                L.TShort(MoneyInActivity.this, "支付未完成，充值未到账");
            }
        }
    };

    /**
     * WeChat success arrives through EventBus as a WxPayEvent and is handled on the main thread,
     * because paySuccess touches the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPaySuccess(WxPayEvent event) {
        paySuccess();
    }

    private void paySuccess() {
        // Both payment channels end here: a toast, then the screen closes.
        L.TShort(this, "充值成功");
        finish();
    }
}
