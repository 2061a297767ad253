/*
 * Lists the user's linked accounts and lets the user bind or unbind each one. initData builds the
 * list and adapter, then getNetData asks AccountBoundListPresent for the list, which comes back
 * through getAccountBoundList. Tapping a row's status view either unbinds through the presenter or
 * starts a bind. For accountType 0, 1 and 2 the bind goes through UMShareAPI authorization, and
 * authListener turns the result into a bind request; for type 3 the bind uses an account typed
 * into the row. Bind and unbind results both reload the whole list.
 */
package com.za.tavern.tavern.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.ToJsonFactory;
import com.za.tavern.tavern.model.BaseModel;
import com.za.tavern.tavern.model.BindAccountListBean;
import com.za.tavern.tavern.user.adapter.AccountBoundRvAdapter;
import com.za.tavern.tavern.user.presenter.AccountBoundListPresent;
import com.za.tavern.tavern.utils.L;
import com.za.tavern.tavern.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 账号绑定页面
 */

public class AccountBoundActivity extends BaseActivity<AccountBoundListPresent> {


    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    private AccountBoundRvAdapter accountBoundRvAdapter;
    /**
     * The same list instance is handed to the adapter. It is refilled in place and never replaced,
     * so the adapter keeps seeing the current data.
     */
    private ArrayList<BindAccountListBean.DataEntity> dataEntities;
    /**
     * Index of the row last tapped. authListener.onComplete reads it after the asynchronous
     * authorization returns, so it must still refer to the row that started the bind.
     */
    private int position;
    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("账号绑定");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        dataEntities = new ArrayList<>();
        accountBoundRvAdapter = new AccountBoundRvAdapter(R.layout.account_bound_rv_item, dataEntities);
        recyclerView.setAdapter(accountBoundRvAdapter);
        // Called only after the list and adapter exist, because the response lands in
        // getAccountBoundList, which writes to both.
        getNetData();
        accountBoundRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AccountBoundActivity.this.position = position;
                switch (view.getId()) {
                    case R.id.tv_bind_status:
                        // Types 0, 1 and 2 differ only in the platform used (WEIXIN, QQ, SINA). A
                        // status of 1 unbinds by row id; any other status starts authorization.
                        switch (dataEntities.get(position).getAccountType()) {
                            case 0:
                                if (dataEntities.get(position).getStatus() == 1) {
                                    getP().getUnbindAccount(dataEntities.get(position).getId());
                                } else {
                                    UMShareAPI.get(AccountBoundActivity.this).getPlatformInfo(AccountBoundActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                                }
                                break;
                            case 1:
                                if (dataEntities.get(position).getStatus() == 1) {
                                    getP().getUnbindAccount(dataEntities.get(position).getId());
                                } else {
                                    UMShareAPI.get(AccountBoundActivity.this).getPlatformInfo(AccountBoundActivity.this, SHARE_MEDIA.QQ, authListener);
                                }
                                break;
                            case 2:
                                if (dataEntities.get(position).getStatus() == 1) {
                                    getP().getUnbindAccount(dataEntities.get(position).getId());
                                } else {
                                    UMShareAPI.get(AccountBoundActivity.this).getPlatformInfo(AccountBoundActivity.this, SHARE_MEDIA.SINA, authListener);
                                }
                                break;
                            case 3:
                                // Type 3 has no platform authorization. Its account is typed into
                                // an EditText inside this row, which is found through the
                                // adapter's view at the tapped position.
                                View rlBindItem = adapter.getViewByPosition(recyclerView, position, R.id.rl_bind_item);
                                EditText editText = (EditText) rlBindItem.findViewById(R.id.et_bind_zhb);
                                // For this type any nonzero status unbinds, not only 1, and the
                                // input field is hidden again.
                                if (dataEntities.get(position).getStatus() != 0) {
                                    editText.setVisibility(View.INVISIBLE);
                                    getP().getUnbindAccount(dataEntities.get(position).getId());
                                } else {
                                    // Binding takes two taps. The first tap, while the field is
                                    // hidden, only reveals it; a tap while it is visible submits
                                    // the trimmed text. Blank text stops with a toast and sends no
                                    // request.
                                    if (editText.getVisibility() == View.VISIBLE) {
                                        String s = editText.getText().toString().trim();
                                        if (TextUtils.isEmpty(s)) {
                                            showToast("账号不能为空");
                                            return;
                                        }
                                        Map<String, String> map = new HashMap<String, String>();
                                        map.put("userId", UserManager.getInstance().getUserId());
                                        map.put("accountType", "" + dataEntities.get(position).getAccountType());
                                        map.put("accountTypeName", "" + dataEntities.get(position).getAccountTypeName());
                                        map.put("nickName", "");
                                        map.put("account", s);
                                        // Same request shape as authListener.onComplete, but
                                        // nickName and code are empty because there is no
                                        // third-party profile.
                                        map.put("type", "" + 0);
                                        map.put("code", "");
                                        getP().getAddBindAccount(ToJsonFactory.toJson(map));

                                    } else {
                                        editText.setVisibility(View.VISIBLE);
                                    }
                                }
                                break;
                        }
                        break;
                }
            }
        });
    }

    @Override
    public AccountBoundListPresent newP() {
        return new AccountBoundListPresent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs this forwarded result to finish getPlatformInfo and reach authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getNetData() {
        getP().getAccountBoundList(UserManager.getInstance().getUserId());
    }

    public void getAccountBoundList(BindAccountListBean bindAccountListBean) {
        // Clearing and then calling addAll keeps the adapter's list reference valid. An empty
        // response shows an empty list.
        dataEntities.clear();
        dataEntities.addAll(bindAccountListBean.getData());
        accountBoundRvAdapter.notifyDataSetChanged();
    }

    /**
     * Ignores the result body and reloads the full list, so every row's bind state comes from the
     * server again.
     */
    public void getAddBindAccountResult(BaseModel baseModel) {
        getP().getAccountBoundList(UserManager.getInstance().getUserId());

    }

    public void getUnbindAccountResult(BaseModel baseModel) {
        getP().getAccountBoundList(UserManager.getInstance().getUserId());
    }

    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            ToastUtil.showLong(AccountBoundActivity.this, "开始授权");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
            // 只记录键名，不记录授权数据的值
            for (Map.Entry<String, String> entry : map.entrySet()) {
                L.i("qiandroid", "key= " + entry.getKey());
            }
            // Builds the bind request from the tapped row (position) plus the platform profile.
            // The returned "name" fills both nickName and account, "openid" becomes code, and type
            // is fixed at "0".
            HashMap<String, String> map1 = new HashMap<>();
            map1.put("userId", UserManager.getInstance().getUserId());
            map1.put("accountType", "" + dataEntities.get(position).getAccountType());
            map1.put("accountTypeName", "" + dataEntities.get(position).getAccountTypeName());
            map1.put("nickName", map.get("name"));
            map1.put("account", map.get("name"));
            map1.put("type", "" + 0);
            map1.put("code", map.get("openid"));
            getP().getAddBindAccount(ToJsonFactory.toJson(map1));
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Shows the throwable's message only. No request is sent and the list stays as it was.
            ToastUtil.showLong(AccountBoundActivity.this, "失败：" + t.getMessage());
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.showLong(AccountBoundActivity.this, "取消了");
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_bound;
    }
}
