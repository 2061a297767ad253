/*
 * Wires the status screen's layout to BusinessIdentificationStatusActivity. The status text and
 * image are cast into the activity, and so are the open-business and edit views. Both of those
 * views send their clicks to editIdentify, which tells them apart by id. unbind clears the four
 * fields and both listeners, and throws if it is called again.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class BusinessIdentificationStatusActivity_ViewBinding<T extends BusinessIdentificationStatusActivity>
    implements Unbinder {
  protected T target;

  private View tvOpenBizView;

  private View tvEditView;

  @UiThread
  public BusinessIdentificationStatusActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.tvStatusText = Utils.findRequiredViewAsType(source, R.id.tv_status_text, "field 'tvStatusText'", TextView.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    // The view is found once as a View, so the same instance becomes the activity's field and also
    // receives the listener. The copy kept here lets unbind detach it.
    view = Utils.findRequiredView(source, R.id.tv_open_biz, "field 'tvOpenBiz' and method 'editIdentify'");
    target.tvOpenBiz = Utils.castView(view, R.id.tv_open_biz, "field 'tvOpenBiz'", TextView.class);
    tvOpenBizView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editIdentify(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'editIdentify'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editIdentify(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps access to the activity's fields after the binding marks itself cleared
    // by nulling target.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatusText = null;
    target.ivPicture = null;
    target.tvOpenBiz = null;
    target.tvEdit = null;

    tvOpenBizView.setOnClickListener(null);
    tvOpenBizView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
  }
}
