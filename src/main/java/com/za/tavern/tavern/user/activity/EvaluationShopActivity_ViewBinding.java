/*
 * Connects the views of EvaluationShopActivity to its fields. The constructor looks up each view
 * by id in the given root view and stores it on the target, and unbind() clears those fields
 * again. findRequiredViewAsType throws an exception naming the field when a view is missing or has
 * another type, so the layout must contain every id listed. One binding serves one target, and
 * after unbind the instance cannot be used again.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.idlestar.ratingstar.RatingStarView;
import com.za.tavern.tavern.R;

public class EvaluationShopActivity_ViewBinding<T extends EvaluationShopActivity> implements Unbinder {
  /**
   * Held until unbind(); null afterwards, which marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public EvaluationShopActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup needs the id in the layout and a matching view class; the quoted string only
    // appears in the failure message.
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
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
    target.textView13 = Utils.findRequiredViewAsType(source, R.id.textView13, "field 'textView13'", TextView.class);
    target.textView15 = Utils.findRequiredViewAsType(source, R.id.textView15, "field 'textView15'", TextView.class);
    target.layoutEvaluationyz = Utils.findRequiredViewAsType(source, R.id.layout_evaluation_yz, "field 'layoutEvaluationyz'", LinearLayout.class);
    target.recycleView1 = Utils.findRequiredViewAsType(source, R.id.recycle_view1, "field 'recycleView1'", RecyclerView.class);
    target.recycleView2 = Utils.findRequiredViewAsType(source, R.id.recycle_view2, "field 'recycleView2'", RecyclerView.class);
  }

  /**
   * Nulls every bound field so the activity no longer holds view references; a second call throws
   * IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
    target.textView7 = null;
    target.textView13 = null;
    target.textView15 = null;
    target.layoutEvaluationyz = null;
    target.recycleView1 = null;
    target.recycleView2 = null;

    this.target = null;
  }
}
