/*
 * Wires the identification screen's views into the activity: the constructor looks up each view in
 * the inflated source by id and assigns it to the matching field. It also attaches debounced click
 * handlers that call weChat, selectAccoutType and next. unbind undoes all of this and may run only
 * once, because it clears target and throws on a second call. The three click views are kept in
 * fields solely so unbind can detach their listeners.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class BussinessIdentificationActivity_ViewBinding<T extends BussinessIdentificationActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind sets it to null, and that null is the signal for a
     * repeated unbind.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the listeners attached here.
     */
    private View viewWechat;
    private View viewSelectAccoutType;
    private View viewNext;

    @UiThread
    public BussinessIdentificationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, and the message names the field.
        target.layoutAlipay = Utils.findRequiredViewAsType(source, R.id.layout_alipay, "field 'layoutAlipay'", LinearLayout.class);
        target.layoutWechat = Utils.findRequiredViewAsType(source, R.id.layout_wechat, "field 'layoutWechat'", LinearLayout.class);
        target.layoutCard = Utils.findRequiredViewAsType(source, R.id.layout_card, "field 'layoutCard'", LinearLayout.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etIdNo = Utils.findRequiredViewAsType(source, R.id.et_id_no, "field 'etIdNo'", EditText.class);
        target.etAlipay = Utils.findRequiredViewAsType(source, R.id.et_alipay, "field 'etAlipay'", EditText.class);
        target.etWechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'etWechat'", TextView.class);
        target.etBankNo = Utils.findRequiredViewAsType(source, R.id.et_bank_no, "field 'etBankNo'", EditText.class);
        target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
        target.etBankNewName = Utils.findRequiredViewAsType(source, R.id.et_bank_new_name, "field 'etBankNewName'", EditText.class);
        target.tvSelectAccoutType = Utils.findRequiredViewAsType(source, R.id.select_accout_type, "field 'tvSelectAccoutType'", TextView.class);

        // One lookup of rl_wechat serves both the rlWechat field and the click handler for weChat.
        viewWechat = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat' and method 'weChat'");


        target.rlWechat = Utils.castView(viewWechat, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);

        // DebouncingOnClickListener ignores taps that follow too quickly after one already
        // handled, so rapid taps do not start several authorizations.
        viewWechat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.weChat();
            }
        });

        viewSelectAccoutType = Utils.findRequiredView(source, R.id.rl_select_accout_type, "method 'selectAccoutType'");


        viewSelectAccoutType.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAccoutType();
            }
        });
        viewNext = Utils.findRequiredView(source, R.id.next, "method 'next'");


        viewNext.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a double unbind, which would otherwise touch views that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.layoutAlipay = null;
        target.layoutWechat = null;
        target.layoutCard = null;
        target.etName = null;
        target.etIdNo = null;
        target.etAlipay = null;
        target.etWechat = null;
        target.etBankNo = null;
        target.etBankName = null;
        target.etBankNewName = null;
        target.tvSelectAccoutType = null;
        target.rlWechat = null;

        // Removing the listeners drops the views' references to the activity through the anonymous
        // handlers.
        viewWechat.setOnClickListener(null);
        viewWechat = null;
        viewSelectAccoutType.setOnClickListener(null);
        viewSelectAccoutType = null;
        viewNext.setOnClickListener(null);
        viewNext = null;

        this.target = null;
    }
}
