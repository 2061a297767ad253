/*
 * Looks up twelve views of the evaluation screen by id and stores them in the matching fields of
 * EvaluationActivity. No click handling is bound here. unbind sets all twelve fields to null and
 * clears the stored target, so a second call throws.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.idlestar.ratingstar.RatingStarView;
import com.za.tavern.tavern.R;

public class EvaluationActivity_ViewBinding<T extends EvaluationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EvaluationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing from source or the view
    // has a different type. This means the layout must contain all twelve views.
    target.etStoreComment = Utils.findRequiredViewAsType(source, R.id.et_store_comment, "field 'etStoreComment'", EditText.class);
    target.rsRoom = Utils.findRequiredViewAsType(source, R.id.rs_room, "field 'rsRoom'", RatingStarView.class);
    target.ivRoom = Utils.findRequiredViewAsType(source, R.id.iv_room, "field 'ivRoom'", ImageView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvRoomDesc = Utils.findRequiredViewAsType(source, R.id.tv_room_desc, "field 'tvRoomDesc'", TextView.class);
    target.tvRoomPrice = Utils.findRequiredViewAsType(source, R.id.tv_room_price, "field 'tvRoomPrice'", TextView.class);
    target.etRoomComment = Utils.findRequiredViewAsType(source, R.id.et_room_comment, "field 'etRoomComment'", EditText.class);
    target.rsStore = Utils.findRequiredViewAsType(source, R.id.rs_store, "field 'rsStore'", RatingStarView.class);
    target.ivStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.recycleView1 = Utils.findRequiredViewAsType(source, R.id.recycle_view1, "field 'recycleView1'", RecyclerView.class);
    target.recycleView2 = Utils.findRequiredViewAsType(source, R.id.recycle_view2, "field 'recycleView2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of this method, so reaching this line with null means
    // unbind was already called once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting every field to null lets the activity stop holding these views after unbinding.
    target.etStoreComment = null;
    target.rsRoom = null;
    target.ivRoom = null;
    target.tvRoomName = null;
    target.tvRoomDesc = null;
    target.tvRoomPrice = null;
    target.etRoomComment = null;
    target.rsStore = null;
    target.ivStore = null;
    target.tvStoreName = null;
    target.recycleView1 = null;
    target.recycleView2 = null;

    this.target = null;
  }
}
