/*
 * Collects a merchant's real name, ID number and one payout account, checks them, and sends them
 * as JSON through the presenter as the first identification step. When the intent carries a
 * merchantId, the saved record is requested, and updateInfo can refill the form from a
 * StatusReview1 record. Both the account-type picker and updateInfo set checkedPos, and next()
 * uses it to pick where receiveAccount comes from. For the WeChat type that value is the openid
 * stored by the UMeng authorization callback. On success, step1Success opens the second step with
 * the server response and the old merchantId, then closes this screen.
 */
package com.za.tavern.tavern.user.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.ToJsonFactory;
import com.za.tavern.tavern.model.BindAccountListBean;
import com.za.tavern.tavern.user.model.StatusReview1;
import com.za.tavern.tavern.user.presenter.BusinessIdentificationPresenter;
import com.za.tavern.tavern.utils.L;
import com.za.tavern.tavern.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BussinessIdentificationActivity extends BaseActivity<BusinessIdentificationPresenter> {

    @BindView(R.id.layout_alipay)
    LinearLayout layoutAlipay;
    @BindView(R.id.layout_wechat)
    LinearLayout layoutWechat;
    @BindView(R.id.layout_card)
    LinearLayout layoutCard;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_no)
    EditText etIdNo;
    @BindView(R.id.et_alipay)
    EditText etAlipay;
    @BindView(R.id.et_wechat)
    TextView etWechat;
    @BindView(R.id.et_bank_no)
    EditText etBankNo;
    @BindView(R.id.et_bank_name)
    EditText etBankName;
    @BindView(R.id.et_bank_new_name)
    EditText etBankNewName;
    @BindView(R.id.select_accout_type)
    TextView tvSelectAccoutType;

    private List<String> options1Items = new ArrayList<>();
    /**
     * Index into options1Items of the chosen account type. -1 means nothing chosen, so next()
     * reaches its default branch and asks the user to pick a type.
     */
    private int checkedPos = -1;
    private String merchantId;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;
    /**
     * Set only by authListener.onComplete. next() requires it for type 1, and updateInfo does not
     * set it, so a prefilled WeChat account still needs a fresh authorization before submitting.
     */
    private String openid;

    {
        // The order of these labels fixes the picker indexes that selectAccoutType, updateInfo and
        // next() all switch on: 0 is the first label and 1 is the second.
        options1Items.add("支付宝");
        options1Items.add("微信");
    }

    /**
     * Receives the result of the UMShareAPI.getPlatformInfo request that weChat() starts, and
     * shows progress, error and cancel states as toasts.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            ToastUtil.showLong(BussinessIdentificationActivity.this, "开始授权");
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Logs every key the platform returned, which helps check that "name" and "openid" are
            // present.
            for (Map.Entry entry : data.entrySet()) {
                L.i("qiandroid", "key= " + entry.getKey());
            }
            HashMap map = new HashMap();
            map.put("userId", UserManager.getInstance().getUserId());
            map.put("accountType", "0");
            map.put("accountTypeName", "微信");
            map.put("nickName", data.get("name"));
            map.put("account", data.get("name"));
            map.put("type", "0");
            map.put("code", data.get("openid"));
            // Keeps the openid for next() to send as receiveAccount, and shows the returned name
            // in etWechat.
            openid = data.get("openid");
            etWechat.setText(data.get("name"));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.showLong(BussinessIdentificationActivity.this, "失败：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.showLong(BussinessIdentificationActivity.this, "取消了");
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("商家认证");
        initView();
    }


    private void initView() {
        // A missing or empty merchantId means a new identification with no prefill. The value is
        // still forwarded as oldMerchantId in step1Success, where it may be null.
        merchantId = getIntent().getStringExtra("merchantId");
        if (!TextUtils.isEmpty(merchantId)) {
            getNetData();
        }
    }

    @Override
    public BusinessIdentificationPresenter newP() {
        return new BusinessIdentificationPresenter();
    }

    @Override
    public void getNetData() {
        getP().getInfo(merchantId);
    }

    @OnClick(R.id.rl_select_accout_type)
    public void selectAccoutType() {
        // options1 is the index of the tapped label in options1Items. It becomes checkedPos, and
        // the switch below makes exactly one of the account layouts visible.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                checkedPos = options1;
                tvSelectAccoutType.setText(options1Items.get(options1));
                switch (options1) {
                    case 0:
                        layoutAlipay.setVisibility(View.VISIBLE);
                        layoutWechat.setVisibility(View.GONE);
                        layoutCard.setVisibility(View.GONE);
                        break;
                    case 1:
                        layoutAlipay.setVisibility(View.GONE);
                        layoutWechat.setVisibility(View.VISIBLE);
                        layoutCard.setVisibility(View.GONE);
                        break;
                    case 2:
                        layoutAlipay.setVisibility(View.GONE);
                        layoutWechat.setVisibility(View.GONE);
                        layoutCard.setVisibility(View.VISIBLE);
                        break;
                }
            }
        })
                .setTitleText("选择账户类型")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        // The picker is rebuilt on each tap, so the list has to be supplied to it again every
        // time.
        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }

    @OnClick(R.id.rl_wechat)
    public void weChat() {
        // Starts the WeChat user-info request through UMeng. The outcome arrives asynchronously in
        // authListener.
        UMShareAPI.get(this).getPlatformInfo(BussinessIdentificationActivity.this, SHARE_MEDIA.WEIXIN, authListener);
    }

    @OnClick(R.id.next)
    public void next() {
        // Checks run in order: name, then ID number, then the account. The first empty field shows
        // a toast and returns before any request is sent.
        if (TextUtils.isEmpty(etName.getText())) {
            showToast("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(etIdNo.getText())) {
            showToast("请输入证件号码");
            return;
        }
        // Fields shared by every account type. Values are trimmed, but the checks above only test
        // for emptiness, so input made only of spaces is sent as an empty string.
        HashMap<String, String> map = new HashMap<>();
        map.put("cardNo", etIdNo.getText().toString().trim());
        map.put("userId", UserManager.getInstance().getUserId());
        map.put("cardType", "0");
        map.put("memo", "test");
        map.put("name", etName.getText().toString().trim());

        // Picker index and server accountType code differ. Index 0 sends "1", index 1 sends "0",
        // and index 2 sends "2". For example, choosing the second label sends accountType "0" with
        // the openid.
        switch (checkedPos) {
            case 0:
                if (TextUtils.isEmpty(etAlipay.getText())) {
                    showToast("请输入支付宝账号");
                    return;
                }
                map.put("receiveAccount", etAlipay.getText().toString().trim());
                map.put("accountType", "1");
                break;
            case 1:
                if (TextUtils.isEmpty(openid)) {
                    showToast("请绑定微信账号");
                    return;
                }
                map.put("receiveAccount", openid);
                map.put("accountType", "0");
                break;
            case 2:
                if (TextUtils.isEmpty(etAlipay.getText())) {
                    showToast("请输入银行卡账号");
                    return;
                }
                map.put("receiveAccount", etBankNo.getText().toString().trim());
                map.put("accountType", "2");
                break;
            default:
                showToast("请选择账户类型");
                return;
        }
        // The map is serialized by ToJsonFactory, and the presenter submits it as step one.
        getP().identificationStep1(ToJsonFactory.toJson(map));
    }

    public void step1Success(String json) {
        // Hands the step-one response and the original merchantId to the second step. finish()
        // then removes this screen so Back does not return to a submitted form.
        Router.newIntent(context).to(BussinessIdentification2Activity.class)
                .putString("data", json).putString("oldMerchantId", merchantId)
                .launch();
        finish();
    }

    /**
     * Maps the server accountType back to a picker index: 0 becomes checkedPos 1 and 1 becomes
     * checkedPos 0. Other codes leave the selection unchanged. The matching layout is shown, but
     * the others are not hidden.
     */
    public void updateInfo(StatusReview1.DataBean dataBean) {
        etName.setText(dataBean.getName());
        etIdNo.setText(dataBean.getCardNo());
        etIdNo.setText(dataBean.getCardNo());

        switch (dataBean.getAccountType()) {
            //账户类型
            case 0:
                //微信
                checkedPos = 1;
                tvSelectAccoutType.setText("微信");
                layoutWechat.setVisibility(View.VISIBLE);
                etWechat.setText(dataBean.getReceiveAccount());

                break;
            case 1:
                //支付宝
                checkedPos = 0;
                tvSelectAccoutType.setText("支付宝");
                layoutAlipay.setVisibility(View.VISIBLE);
                etAlipay.setText(dataBean.getReceiveAccount());
                break;
        }
    }

    public void getAddBindAccountResult(String result) {
        etWechat.setText(result);
    }

    /**
     * Looks only at entries with accountType 0. Status 1 shows the account and disables rl_wechat,
     * so weChat() cannot run again. Any other status re-enables it with the bind label. If several
     * such entries exist, the last one decides.
     */
    public void getAccountBoundList(BindAccountListBean result) {
        for (int i = 0; i < result.getData().size(); i++) {
            if (result.getData().get(i).getAccountType() == 0) {
                if (result.getData().get(i).getStatus() == 1) {
                    etWechat.setText(result.getData().get(i).getAccount());
                    rlWechat.setEnabled(false);
                } else {
                    rlWechat.setEnabled(true);
                    etWechat.setText("绑定");
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bussiness_identification;
    }
}
