/*
 * Lets the user withdraw part or all of their balance to one of two payout accounts, Wx or Zhb.
 * Each time the screen resumes, it asks the presenter for the bound-account list, and
 * getAccountBoundList records each account's status and shows the bound account names. The
 * withdraw card checks the amount and the chosen account, then builds the request map. If a pay
 * password is set, the map goes to PayPasswordDialog, whose onSure sends it to the presenter as
 * JSON; getBalanceCaseResult then toasts and closes the screen.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.ToJsonFactory;
import com.za.tavern.tavern.model.BaseModel;
import com.za.tavern.tavern.model.BindAccountListBean;
import com.za.tavern.tavern.user.presenter.MoneyOutPresent;
import com.za.tavern.tavern.utils.Constants;
import com.za.tavern.tavern.utils.L;
import com.za.tavern.tavern.utils.SpUtils;
import com.za.tavern.tavern.wdialog.dialog.PayPasswordDialog;

import java.util.HashMap;
import java.util.Map;

public class MoneyOutActivity extends BaseActivity<MoneyOutPresent> implements View.OnClickListener, PayPasswordDialog.PayPasswordOnClickLinstener {

    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_money_out_all)
    TextView tvMoneyOutAll;
    @BindView(R.id.et_balance)
    EditText etBalance;
    @BindView(R.id.cv_money_out)
    CardView cvMoneyOut;
    @BindView(R.id.tv_out_wx_account)
    TextView tvOutWxAccount;
    @BindView(R.id.tv_out_zhb_account)
    TextView tvOutZhbAccount;
    @BindView(R.id.rb_out_zhb)
    RadioButton rbOutZhb;
    @BindView(R.id.rb_out_wx)
    RadioButton rbOutWx;

    /**
     * Created once in initView and reused for every withdrawal attempt; this activity is
     * registered as its sure-button listener.
     */
    private PayPasswordDialog payPasswordDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        topBar.setTitle("余额提现");
        payPasswordDialog = new PayPasswordDialog(context);
        // Shows the balance string kept in UserManager; the same value is parsed again at submit
        // time for the limit check.
        tvBalance.setText(UserManager.getInstance().getUserInfo().getBalance());
        tvMoneyOutAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Withdraw-all fills the input with the full stored balance, which then passes the
                // cashMoney > balance check because the two are equal.
                etBalance.setText(UserManager.getInstance().getUserInfo().getBalance());
            }
        });
        cvMoneyOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String money = etBalance.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    getvDelegate().toastShort("金额不能为空");
                    return;
                }
                // Checks run in this order: empty, unparsable, not positive, above balance. E.g.
                // "abc" stops at the parse toast, "0" stops at the positive check, and "12.5"
                // against a balance of "10" stops at the insufficient-balance toast.
                float cashMoney;
                try {
                    cashMoney = Float.parseFloat(money);
                } catch (NumberFormatException e) {
                    getvDelegate().toastShort("请输入正确的金额");
                    return;
                }
                float balance = Float.parseFloat(UserManager.getInstance().getUserInfo().getBalance());
                if (cashMoney <= 0) {
                    getvDelegate().toastShort("提现金额至少大于0");
                    return;
                }
                if (cashMoney > balance) {
                    getvDelegate().toastShort("余额不足");
                    return;
                }
                HashMap<String, String> param = new HashMap<>();
                // An option must be checked and its status must be non-zero. The Wx option sends
                // accountType "2" and Zhb sends "1", codes distinct from the 0 and 3 used to read
                // the bound-account list.
                if (rbOutWx.isChecked() || rbOutZhb.isChecked()) {
                    if (rbOutWx.isChecked()) {
                        if (wxStatus == 0) {
                            getvDelegate().toastShort("请先绑定微信");
                            return;
                        }
                        param.put("accountType", "2");
                    } else {
                        if (zhbStatus == 0) {
                            getvDelegate().toastShort("请先绑定支付宝");
                            return;
                        }
                        param.put("accountType", "1");
                    }
                } else {
                    getvDelegate().toastShort("请选择支付方式");
                    return;
                }
                // money is sent as the trimmed text the user typed, not the parsed float, so
                // "12.50" stays "12.50".
                param.put("userId", UserManager.getInstance().getUserId());
                param.put("money", money);
                // Only a stored pay-password status of 1 opens the dialog; any other value sends
                // the user to FindPayPasswordActivity, and nothing is submitted.
                if (SpUtils.getInt(context, "air_share_data", Constants.PAYPASSWDSTATUS) == 1) {
                    payPasswordDialog.show(param);
                } else {
                    Router.newIntent(MoneyOutActivity.this).to(FindPayPasswordActivity.class).launch();
                }

            }
        });
        rbOutWx.setOnClickListener(this);
        rbOutZhb.setOnClickListener(this);
        payPasswordDialog.setPayPasswordOnClickLinstener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_money_out;
    }

    /**
     * Bound status per payout account stays 0 until the account-list reply arrives, so before that
     * both options are treated as unbound.
     */
    private int wxStatus;
    private int zhbStatus;
    private String wxAccount;
    private String zhbAccount;

    @Override
    public MoneyOutPresent newP() {
        return new MoneyOutPresent();
    }

    @Override
    public void getNetData() {
        getP().getAccountBoundList(UserManager.getInstance().getUserId());
    }

    /**
     * Scans every entry: type 0 feeds the Wx fields, type 3 feeds the Zhb fields, and other types
     * are ignored. A later entry of the same type overwrites an earlier one, and the account name
     * is shown only when its status is 1.
     */
    public void getAccountBoundList(BindAccountListBean bean) {
        for (int i = 0; i < bean.getData().size(); i++) {
            if (bean.getData().get(i).getAccountType() == 0) {
                wxStatus = bean.getData().get(i).getStatus();
                wxAccount = bean.getData().get(i).getAccount();
                if (wxStatus == 1) {
                    tvOutWxAccount.setText(wxAccount);
                }
            }
            if (bean.getData().get(i).getAccountType() == 3) {
                zhbStatus = bean.getData().get(i).getStatus();
                zhbAccount = bean.getData().get(i).getAccount();
                if (zhbStatus == 1) {
                    tvOutZhbAccount.setText(zhbAccount);
                }
            }
        }
    }

    /**
     * Confirms with a toast and finishes the activity, returning the user to the previous screen.
     */
    public void getBalanceCaseResult(BaseModel success) {
        getvDelegate().toastShort("提现成功");
        finish();
    }


    /**
     * Each radio button unchecks the other, so this handler leaves only one option selected.
     * Picking an option whose status is 0 toasts and opens AccountBoundActivity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_out_wx:
                rbOutZhb.setChecked(false);
                if (wxStatus == 0) {
                    getvDelegate().toastShort("前往绑定微信");
                    Router.newIntent(this).to(AccountBoundActivity.class).launch();
                }
                break;
            case R.id.rb_out_zhb:
                rbOutWx.setChecked(false);
                if (zhbStatus == 0) {
                    getvDelegate().toastShort("前往绑定支付宝");
                    Router.newIntent(this).to(AccountBoundActivity.class).launch();
                }
                break;
        }
    }

    /**
     * Re-fetching here means that returning from AccountBoundActivity updates wxStatus and
     * zhbStatus before the next submit.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getNetData();
    }

    @Override
    public void onSure(HashMap<String, String> param) {
        for (Map.Entry<String, String> entry : param.entrySet()) {
            L.i("qiandroid", "key:" + entry.getKey() + "----------value:" + entry.getValue());
        }
        getP().getBalanceCase(ToJsonFactory.toJson(param));
    }
}
