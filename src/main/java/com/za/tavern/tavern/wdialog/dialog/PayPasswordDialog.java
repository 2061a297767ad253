/*
 * Shows a payment-password prompt and, on confirm, hashes the trimmed input into the caller's
 * parameter map and hands that map to a registered listener. The map is stored only by
 * show(HashMap), so that overload has to be used before the confirm button is pressed. Cancel just
 * dismisses.
 */
package com.za.tavern.tavern.wdialog.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseDialog;
import com.za.tavern.tavern.utils.ToastUtil;
import com.za.tavern.tavern.utils.Utils;

import java.util.HashMap;

public class PayPasswordDialog extends BaseDialog implements View.OnClickListener {

    private EditText etPassword;
    private TextView tvSure, tvCancel;
    private PayPasswordOnClickLinstener payPasswordOnClickLinstener;
    private HashMap<String, String> paramsMap;

    public PayPasswordDialog(@NonNull Context context) {
        this(context, 0);
    }

    public PayPasswordDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        // The views are looked up right after super(), so getView() must already hold the layout
        // named by setDialogView().
        etPassword = (EditText) getView().findViewById(R.id.et_password);
        tvCancel = (TextView) getView().findViewById(R.id.tv_cancel);
        tvSure = (TextView) getView().findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    public void setPayPasswordOnClickLinstener(PayPasswordOnClickLinstener payPasswordOnClickLinstener) {
        this.payPasswordOnClickLinstener = payPasswordOnClickLinstener;
    }

    @Override
    public int setDialogView() {
        return R.layout.dialog_pay_password;
    }

    @Override
    public int setWidth() {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the dialog sizes to its content.
        return -2;
    }

    @Override
    public int setHeight() {
        return -2;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // With no listener set, confirm does nothing and the dialog stays open.
                if (payPasswordOnClickLinstener != null) {
                    String password = etPassword.getText().toString().trim();
                    // Blank or whitespace-only input shows a toast and keeps the dialog open.
                    if (TextUtils.isEmpty(password)) {
                        ToastUtil.showShort(getContext(), "密码不能为空");
                        return;
                    }
                    // The password is passed on as its MD5 hash
                    paramsMap.put("payPassword", Utils.getMd5(password));
                    // The listener gets the same map passed to show(), now changed in place.
                    payPasswordOnClickLinstener.onSure(paramsMap);
                    dismiss();
                }
                break;
        }
    }

    public void show(HashMap<String, String> paramsMap) {
        super.show();
        // Clears any password typed in an earlier showing.
        etPassword.setText("");
        this.paramsMap = paramsMap;
    }
    public interface PayPasswordOnClickLinstener {
        void onSure(HashMap<String, String> paramsMap);
    }
}
