/*
 * Connects ModifyEmailActivity's annotated fields to the views in its layout and routes clicks on
 * three views to its single onClick. The constructor looks up each required view, assigns it to
 * the target's field and keeps each clicked view in a field of its own. unbind reverses this, and
 * a second call throws because target is already null.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.no9.tzoba.R;

public class ModifyEmailActivity_ViewBinding implements Unbinder {
  private ModifyEmailActivity target;

  private View view2131230923;

  private View view2131230859;

  private View view2131230856;

  /**
   * Uses the window's decor view as the root of the search, so the activity's content view must
   * already be set.
   */
  @UiThread
  public ModifyEmailActivity_ViewBinding(ModifyEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyEmailActivity_ViewBinding(final ModifyEmailActivity target, View source) {
    this.target = target;

    View view;
    target.actModifyEmail = Utils.findRequiredViewAsType(source, R.id.act_modify_email, "field 'actModifyEmail'", TextView.class);
    target.actModifyEmailEtAuthCode = Utils.findRequiredViewAsType(source, R.id.act_modify_email_et_auth_code, "field 'actModifyEmailEtAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_modify_email_send_authcode, "field 'actModifyEmailSendAuthcode' and method 'onClick'");
    target.actModifyEmailSendAuthcode = Utils.castView(view, R.id.act_modify_email_send_authcode, "field 'actModifyEmailSendAuthcode'", Button.class);
    view2131230859 = view;
    // Each click is forwarded to the same onClick, which tells the three views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etModifyEmail = Utils.findRequiredViewAsType(source, R.id.et_modify_email, "field 'etModifyEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_modify_complete, "field 'actModifyComplete' and method 'onClick'");
    target.actModifyComplete = Utils.castView(view, R.id.act_modify_complete, "field 'actModifyComplete'", TextView.class);
    view2131230856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view has no field in the activity; it is kept here only so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.act_setting_back, "method 'onClick'");
    view2131230923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actModifyEmail = null;
    target.actModifyEmailEtAuthCode = null;
    target.actModifyEmailSendAuthcode = null;
    target.etModifyEmail = null;
    target.actModifyComplete = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners, which capture target.
    view2131230859.setOnClickListener(null);
    view2131230859 = null;
    view2131230856.setOnClickListener(null);
    view2131230856 = null;
    view2131230923.setOnClickListener(null);
    view2131230923 = null;
  }
}
