/*
 * Shows the outcome of a merchant identification request from the status extra, which defaults to
 * 0 when absent. Status 1 shows a rejection image and text with the optional info extra, and
 * reveals the edit button. Status 2 shows approval and reveals the open-business button. Status 0
 * and any other value leave the layout as inflated. Edit reopens the identification form with
 * merchantId and closes this screen.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.base.BasePresent;

public class BusinessIdentificationStatusActivity extends BaseActivity<BasePresent> {
    @BindView(R.id.tv_status_text)
    TextView tvStatusText;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.tv_open_biz)
    TextView tvOpenBiz;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    private int status;
    private String merchantId;

    @Override
    public void initData(Bundle savedInstanceState) {
        status = getIntent().getIntExtra("status", 0);
        merchantId = getIntent().getStringExtra("merchantId");
        switch (status) {
            case 0:

                break;
            case 1:
                ivPicture.setImageResource(R.mipmap.ic_error);
                String info = getIntent().getStringExtra("info");
                // A non-empty reason is wrapped in parentheses and appended after the message; for
                // example, "x" becomes "(x)". Null or empty info adds nothing.
                info = TextUtils.isEmpty(info) ? "" : ("(" + info + ")");
                tvStatusText.setText("您的申请已被拒绝，建议您修改认证资料重新提交申请。" + info);
                tvEdit.setVisibility(View.VISIBLE);
                break;
            case 2:
                ivPicture.setImageResource(R.mipmap.ic_correct);
                tvStatusText.setText("您的认证资料已经审核通过，恭喜您成为驿栈商家，可在商家端APP中管理您的驿栈和商品。");
                tvOpenBiz.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public BasePresent newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_identification_status;
    }

    @Override
    public void getNetData() {

    }

    @OnClick({R.id.tv_open_biz, R.id.tv_edit})
    public void editIdentify(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                Router.newIntent(context).to(BussinessIdentificationActivity.class).putString("merchantId", merchantId).launch();
                // Finishing here means returning from the form skips this status page. The
                // open-business path leaves it on the stack.
                finish();
                break;
            case R.id.tv_open_biz:
                Router.newIntent(context).to(BussinessActivity.class).launch();
                break;
        }
    }
}
