/*
 * Wires VercodeLoginActivity to its layout with ButterKnife. The constructor finds each required
 * view by id, fills the activity's five view fields and gives each of the seven clickable views a
 * listener that forwards to onViewClicked. unbind undoes all of this and may run only once per
 * binding.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

/**
 * Keeps the target and every clickable view so that unbind can detach the listeners later.
 */
public class VercodeLoginActivity_ViewBinding<T extends VercodeLoginActivity> implements Unbinder {
  protected T target;

  /**
   * Each View field below holds one clickable view, kept only so unbind can clear its listener.
   */
  private View view2131296303;

  private View view2131296630;

  private View view2131296864;

  private View view2131296636;

  private View view2131297642;

  private View view2131297032;

  private View view2131297644;

  @UiThread
  public VercodeLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or the view has another type, so a layout change fails at bind time rather than
    // later.
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", EditText.class);
    target.vercode = Utils.findRequiredViewAsType(source, R.id.vercode, "field 'vercode'", EditText.class);
    target.tvSendVerifycode = Utils.findRequiredViewAsType(source, R.id.tv_send_verifycode, "field 'tvSendVerifycode'", TextView.class);
    // getVercode is both a field and a click target, so it is found once, cast into rlGetVerCode
    // and then given its listener.
    view = Utils.findRequiredView(source, R.id.getVercode, "field 'rlGetVerCode' and method 'onViewClicked'");
    target.rlGetVerCode = Utils.castView(view, R.id.getVercode, "field 'rlGetVerCode'", RelativeLayout.class);
    view2131296630 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so quick repeated taps do not send two code requests or logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    // Views used only for clicks are looked up without setting a field on the activity.
    view = Utils.findRequiredView(source, R.id.ll_protocol, "method 'onViewClicked'");
    view2131296864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_login, "method 'onViewClicked'");
    view2131296636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_login, "method 'onViewClicked'");
    view2131296303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login, "method 'onViewClicked'");
    view2131297642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_login, "method 'onViewClicked'");
    view2131297032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xl_login, "method 'onViewClicked'");
    view2131297644 = view;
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
    // A second unbind fails here because target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the view fields and listeners drops the references that link the views and the
    // activity.
    target.account = null;
    target.vercode = null;
    target.tvSendVerifycode = null;
    target.rlGetVerCode = null;
    target.tvProtocol = null;

    view2131296630.setOnClickListener(null);
    view2131296630 = null;
    view2131296864.setOnClickListener(null);
    view2131296864 = null;
    view2131296636.setOnClickListener(null);
    view2131296636 = null;
    view2131296303.setOnClickListener(null);
    view2131296303 = null;
    view2131297642.setOnClickListener(null);
    view2131297642 = null;
    view2131297032.setOnClickListener(null);
    view2131297032 = null;
    view2131297644.setOnClickListener(null);
    view2131297644 = null;

    // target is nulled last, which marks the binding as cleared.
    this.target = null;
  }
}
