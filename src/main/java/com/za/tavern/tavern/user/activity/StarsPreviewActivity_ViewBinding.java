/*
 * Connects StarsPreviewActivity to its layout. The constructor looks up the required list, title
 * and secret-list views and assigns them to the activity's fields. It also routes clicks on the
 * publish and save buttons to onClickBtn through debouncing listeners. unbind reverses all of this
 * by nulling the fields and removing the listeners, and it throws if called a second time.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class StarsPreviewActivity_ViewBinding<T extends StarsPreviewActivity> implements Unbinder {
  protected T target;

  /**
   * Publish button, kept so unbind can detach its click listener.
   */
  private View view2131296420;

  /**
   * Save button, kept for the same reason.
   */
  private View view2131296421;

  @UiThread
  public StarsPreviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvSecretTitle = Utils.findRequiredViewAsType(source, R.id.tv_secret_title, "field 'tvSecretTitle'", TextView.class);
    target.secretRecyclerView = Utils.findRequiredViewAsType(source, R.id.secret_recycler_view, "field 'secretRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_publish, "method 'onClickBtn'");
    view2131296420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClickBtn'");
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a null here means the bindings were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tvSecretTitle = null;
    target.secretRecyclerView = null;

    view2131296420.setOnClickListener(null);
    view2131296420 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;

    this.target = null;
  }
}
