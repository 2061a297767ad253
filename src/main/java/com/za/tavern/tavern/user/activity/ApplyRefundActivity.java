/*
 * Lets the user request a refund. It reads the order id, price and type from the launching intent
 * and shows the price. On confirm it sends the typed reason through the presenter, and
 * refundResult then returns result code 100 and closes the screen.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.user.presenter.ApplyRefundPresent;

public class ApplyRefundActivity extends BaseActivity<ApplyRefundPresent> {
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    private String orderId;
    private String price;
    private String type;

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        topBar.setTitle("申请退款");
        orderId = getIntent().getStringExtra("orderId");
        price = getIntent().getStringExtra("price");
        type = getIntent().getStringExtra("type");
        tvPrice.setText("¥" + price);
    }

    @Override
    public ApplyRefundPresent newP() {
        return new ApplyRefundPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_refund;
    }

    @Override
    public void getNetData() {

    }

    @OnClick(R.id.btn_sure)
    public void refund() {
        // An empty reason stops here with a prompt and sends no request. Whitespace-only text
        // still passes, because isEmpty checks length only.
        if (TextUtils.isEmpty(etReason.getText())) {
            showToast("请输入原因");
            return;
        }
        getP().refund(orderId, etReason.getText().toString(), type);
    }

    public void refundResult() {
        // Result code 100 is what the launching activity receives if it started this screen for a
        // result.
        setResult(100);
        finish();
    }
}
