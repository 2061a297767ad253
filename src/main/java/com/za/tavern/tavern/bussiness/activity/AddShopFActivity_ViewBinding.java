/*
 * Binds an AddShopFActivity screen to its layout. The constructor finds the image and the two text
 * fields by id inside source and stores them in the target's fields. It also puts click listeners
 * on the back, add-picture and bottom views, and all three call the target's onViewClicked. unbind
 * reverses all of this, so it must come after the constructor and may run only once.
 */
package com.za.tavern.tavern.bussiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class AddShopFActivity_ViewBinding<T extends AddShopFActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener, because the target has no field for this view.
   */
  private View viewBack;

  private View viewAddPic;

  private View viewBottom;

  @UiThread
  public AddShopFActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view has another type; the quoted text names
    // the member in that message.
    target.projectImg = Utils.findRequiredViewAsType(source, R.id.project_img, "field 'projectImg'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener drops rapid repeat taps, so one tap leads to one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_pic, "method 'onViewClicked'");
    viewAddPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom, "method 'onViewClicked'");
    viewBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.projectImg = null;
    target.title = null;
    target.price = null;

    // Removing the listener drops the target that the anonymous class holds, so the view no longer
    // keeps the activity reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAddPic.setOnClickListener(null);
    viewAddPic = null;
    viewBottom.setOnClickListener(null);
    viewBottom = null;

    this.target = null;
  }
}
