/*
 * Pays one existing order. initData reads the order extras, fills in the amount, and calls
 * getNetData, which asks the presenter for the time left to pay and for the balance. The results
 * come back in getPayOrderTime, which runs a CountDownTimer, and in getMyBalanceList, which
 * enables or disables balance pay. The pay button sends the chosen pay type to creatTradeId. Every
 * successful path ends in paySuccess, and the timer field is cancelled on each restart and in
 * onDestroy.
 */
package com.za.tavern.tavern.user.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.event.WxPayEvent;
import com.za.tavern.tavern.payment.PayManager;
import com.za.tavern.tavern.user.model.BalanceBean;
import com.za.tavern.tavern.user.model.PayOrderTimeBean;
import com.za.tavern.tavern.user.model.SignBean;
import com.za.tavern.tavern.user.presenter.PayOrderPresent;
import com.za.tavern.tavern.utils.L;
import com.za.tavern.tavern.utils.MathUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付订单: shows the order, the time left to pay and the balance, and pays by balance ("0"),
 * Alipay ("1") or WeChat ("2"). Extras: orderId (or id), title, desc, double totalAmount, int type
 * (0 room, 1 goods). An unfinished payment leaves the order unpaid.
 */
public class PayOrderActivity extends BaseActivity<PayOrderPresent> {

    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_order_desc)
    TextView tvOrderDesc;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.rb_balance)
    RadioButton rbBalance;
    @BindView(R.id.rb_alipay)
    RadioButton rbAlipay;
    @BindView(R.id.rb_wepay)
    RadioButton rbWepay;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    private String orderId;
    private int type;
    private double totalAmount;
    private CountDownTimer timer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_order;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("支付订单");
        // The order id is taken from "orderId". If that is missing or empty, "id" is used instead.
        orderId = getIntent().getStringExtra("orderId");
        if (TextUtils.isEmpty(orderId)) {
            orderId = getIntent().getStringExtra("id");
        }
        // With no extras, type is 0 (room) and the amount is 0.
        type = getIntent().getIntExtra("type", 0);
        totalAmount = getIntent().getDoubleExtra("totalAmount", 0);
        tvOrderTitle.setText(getIntent().getStringExtra("title"));
        tvOrderDesc.setText(getIntent().getStringExtra("desc"));
        tvOrderAmount.setText("¥" + MathUtils.moneySet(totalAmount));
        tvPay.setText("确认支付 ¥" + MathUtils.moneySet(totalAmount));
        // Alipay is pre-selected. getMyBalanceList relies on this to have a fallback once balance
        // pay is disabled.
        rbAlipay.setChecked(true);
        getNetData();
    }

    @Override
    public PayOrderPresent newP() {
        return new PayOrderPresent();
    }

    @Override
    public void getNetData() {
        // type is sent as text, so 1 becomes "1".
        getP().getPayOrderTimeBean(orderId, type + "");
        getP().getMyBalanceList(0);
    }

    @OnClick(R.id.tv_pay)
    public void onViewClicked() {
        // Balance is checked first, then WeChat. If neither is checked, Alipay ("1") is used.
        if (rbBalance.isChecked()) {
            getP().creatTradeId(orderId, "0");
        } else if (rbWepay.isChecked()) {
            getP().creatTradeId(orderId, "2");
        } else {
            getP().creatTradeId(orderId, "1");
        }
    }

    /**
     * Counts down the time left to pay; when it runs out the order can no longer be paid here.
     */
    public void getPayOrderTime(PayOrderTimeBean bean) {
        // On a non-200 code, only the server message is shown. A timer that is already running
        // keeps going.
        if (bean.getCode() != 200) {
            L.TShort(this, bean.getMessage());
            return;
        }
        // The old timer is cancelled so that two timers never write to tvPayTime at once.
        if (timer != null) {
            timer.cancel();
        }
        // bean.getData() is the time left in milliseconds, and there is one tick per second.
        timer = new CountDownTimer(bean.getData(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For example, 125000 ms gives s = 125 and the text "剩余支付时间 02:05".
                long s = millisUntilFinished / 1000;
                tvPayTime.setText(String.format("剩余支付时间 %02d:%02d", s / 60, s % 60));
            }

            @Override
            public void onFinish() {
                tvPayTime.setText("订单已超时");
                // Disabling the button stops any further creatTradeId calls from this screen.
                tvPay.setEnabled(false);
                tvPay.setText("订单已超时");
                tvPay.setBackgroundColor(0xFFCCCCCC);
            }
        }.start();
    }

    /**
     * Balance pay is offered only when the balance covers the whole order.
     */
    public void getMyBalanceList(BalanceBean bean) {
        // The balance is parsed from its string form, so either a number or numeric text works.
        double balance = Double.parseDouble(String.valueOf(bean.getData().getBalance()));
        rbBalance.setText("余额支付（可用 ¥" + MathUtils.moneySet(balance) + "）");
        // Balance pay stays enabled when the balance equals the total. For example, a balance of
        // 50 against an order of 80 is disabled, and the choice moves back to Alipay if balance
        // pay was selected.
        if (balance < totalAmount) {
            rbBalance.setEnabled(false);
            rbBalance.setText("余额不足（可用 ¥" + MathUtils.moneySet(balance) + "）");
            if (rbBalance.isChecked()) {
                rbAlipay.setChecked(true);
            }
        }
    }

    public void openAlipay(String info) {
        // As in the top-up screen, mHandler receives the Alipay outcome.
        PayManager.alipay(this, mHandler, info);
    }

    public void openWepay(SignBean.Data data) {
        PayManager.wepay(this, data);
    }

    /**
     * paySign with payType "0" has taken the amount from the balance.
     */
    public void balancePay() {
        paySuccess();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 means the order was paid. Any other value shows a toast and keeps the
            // order and this screen as they are.
            if (msg.what == 1) {
                paySuccess();
            } else {
                L.TShort(PayOrderActivity.this, "支付未完成，订单仍为待支付");
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPaySuccess(WxPayEvent event) {
        paySuccess();
    }

    /**
     * Shows the paid order in the order list (tab by type) and closes this screen.
     */
    private void paySuccess() {
        L.TShort(this, "支付成功");
        // type is passed as text, so the order list opens on the matching tab.
        Router.newIntent(this).to(MyOrderListActivity.class).putString("type", type + "").launch();
        finish();
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped before the views go away, so no onTick or onFinish runs against a
        // closed screen.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
