/*
 * Wires TravelNoteActivity's title and coverImage fields to views found under the given root view,
 * and routes cover clicks to onViewClicked. unbind reverses each of these steps.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class TravelNoteActivity_ViewBinding<T extends TravelNoteActivity> implements Unbinder {
  protected T target;

  private View view2131296494;

  @UiThread
  public TravelNoteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired and castView helpers throw if a view is missing or has the wrong type, and
    // the message names the affected field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    view = Utils.findRequiredView(source, R.id.coverImage, "field 'coverImage' and method 'onViewClicked'");
    target.coverImage = Utils.castView(view, R.id.coverImage, "field 'coverImage'", ImageView.class);
    view2131296494 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap opens
    // only one permission request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.coverImage = null;

    view2131296494.setOnClickListener(null);
    view2131296494 = null;

    this.target = null;
  }
}
