/*
 * Binds EditInfoActivity's annotated view fields to the views in the given layout and routes
 * clicks on the head image to changeHead. The constructor looks up each view by id and checks its
 * type. unbind clears the fields and removes the click listener. It may be called only once: a
 * second call finds target null and throws IllegalStateException.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.widget.RoundImage;

public class EditInfoActivity_ViewBinding<T extends EditInfoActivity> implements Unbinder {
  protected T target;

  private View ivHeadView;

  @UiThread
  public EditInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.maleRb = Utils.findRequiredViewAsType(source, R.id.male_rb, "field 'maleRb'", RadioButton.class);
    target.famaleRb = Utils.findRequiredViewAsType(source, R.id.famale_rb, "field 'famaleRb'", RadioButton.class);
    target.sexRg = Utils.findRequiredViewAsType(source, R.id.sex_rg, "field 'sexRg'", RadioGroup.class);
    // The head view is both a bound field and a click source, so it is found once and also kept in
    // ivHeadView for unbind to detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'changeHead'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", RoundImage.class);
    ivHeadView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so rapid taps start only one permission request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeHead();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", EditText.class);
    target.tvVipStatus = Utils.findRequiredViewAsType(source, R.id.tv_vip_status, "field 'tvVipStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.maleRb = null;
    target.famaleRb = null;
    target.sexRg = null;
    target.ivHead = null;
    target.tvName = null;
    target.etAge = null;
    target.tvAddress = null;
    target.tvVipStatus = null;

    // Removing the listener stops the view from holding the activity through the anonymous click
    // handler.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;

    this.target = null;
  }
}
