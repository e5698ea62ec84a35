/*
 * Connects a WXBindActivity to its layout. The two-argument constructor looks up each required
 * view by id and assigns it to the activity's fields. It also routes clicks on four views to the
 * activity's single onClick, which must branch on the view id. The one-argument constructor
 * searches from the window's decor view, so the content view must be set first. unbind reverses
 * this once, nulling the activity fields and detaching the listeners; a second call throws.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.no9.tzoba.R;

public class WXBindActivity_ViewBinding implements Unbinder {
  private WXBindActivity target;

  /**
   * The clicked views are kept here because two of them (back and complete) have no activity
   * field, yet unbind must still clear their listeners.
   */
  private View actRegistSendAuthcodeView;
  private View activityLoginPdEyeView;
  private View actResetPasswordBackView;
  private View actResetPasswordCompleteView;

  @UiThread
  public WXBindActivity_ViewBinding(WXBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXBindActivity_ViewBinding(final WXBindActivity target, View source) {
    this.target = target;

    // Reused for each clicked view, since those views need both a cast into a field and a
    // listener.
    View view;
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    target.actResetEtAuthCode = Utils.findRequiredViewAsType(source, R.id.act_reset_et_auth_code, "field 'actResetEtAuthCode'", EditText.class);
    // findRequiredView throws when the id is absent from the layout, and this description text
    // goes into that error message.
    view = Utils.findRequiredView(source, R.id.act_reset_send_authcode, "field 'actRegistSendAuthcode' and method 'onClick'");
    target.actRegistSendAuthcode = Utils.castView(view, R.id.act_reset_send_authcode, "field 'actRegistSendAuthcode'", Button.class);
    actRegistSendAuthcodeView = view;
    // The debounced listener drops a second rapid tap, so a quick double tap on send-code reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actLoginPd = Utils.findRequiredViewAsType(source, R.id.act_login_pd, "field 'actLoginPd'", EditText.class);
    target.actEmail = Utils.findRequiredViewAsType(source, R.id.act_login_et_email, "field 'actEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_login_pd_eye, "field 'activityLoginPdEye' and method 'onClick'");
    target.activityLoginPdEye = Utils.castView(view, R.id.activity_login_pd_eye, "field 'activityLoginPdEye'", ImageView.class);
    activityLoginPdEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is bound for back; the activity holds no reference to this view.
    view = Utils.findRequiredView(source, R.id.act_reset_password_back, "method 'onClick'");
    actResetPasswordBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_reset_password_comlete, "method 'onClick'");
    actResetPasswordCompleteView = view;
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
    WXBindActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of on the already-nulled
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginPhone = null;
    target.actResetEtAuthCode = null;
    target.actRegistSendAuthcode = null;
    target.actLoginPd = null;
    target.actEmail = null;
    target.activityLoginPdEye = null;

    // Removing the listeners releases the anonymous listener objects, each of which captures the
    // activity.
    actRegistSendAuthcodeView.setOnClickListener(null);
    actRegistSendAuthcodeView = null;
    activityLoginPdEyeView.setOnClickListener(null);
    activityLoginPdEyeView = null;
    actResetPasswordBackView.setOnClickListener(null);
    actResetPasswordBackView = null;
    actResetPasswordCompleteView.setOnClickListener(null);
    actResetPasswordCompleteView = null;
  }
}
