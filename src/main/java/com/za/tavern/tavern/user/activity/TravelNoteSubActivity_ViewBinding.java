/*
 * Binds the three view fields of TravelNoteSubActivity from the inflated layout with Butter Knife,
 * and clears them again in unbind.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class TravelNoteSubActivity_ViewBinding<T extends TravelNoteSubActivity> implements Unbinder {
    protected T target;

    @UiThread
    public TravelNoteSubActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing from the layout or has another view
        // type, and the message names the field.
        target.postMsgEtText = Utils.findRequiredViewAsType(source, R.id.post_msg_et_text, "field 'postMsgEtText'", EditText.class);
        target.postMsgRv = Utils.findRequiredViewAsType(source, R.id.post_msg_rv, "field 'postMsgRv'", RecyclerView.class);
        target.postMsgTvNumber = Utils.findRequiredViewAsType(source, R.id.post_msg_tv_number, "field 'postMsgTvNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails fast, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.postMsgEtText = null;
        target.postMsgRv = null;
        target.postMsgTvNumber = null;

        // Dropping the reference lets the activity be collected after unbinding.
        this.target = null;
    }
}
