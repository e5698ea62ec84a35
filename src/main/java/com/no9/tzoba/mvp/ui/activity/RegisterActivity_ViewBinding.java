/*
 * Connects RegisterActivity's view fields to the views in its layout. Clicks on the back icon, the
 * agreement text, the register button, the password eye icon and the send-code button all go to
 * the activity's onClick, which tells them apart by id. Each required view is found by id in the
 * source view and cast to its field's type, and the five clickable ones are also kept here.
 * unbind, allowed once, clears the fields and detaches those listeners.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.no9.tzoba.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which checks it to refuse a repeat call.
   */
  private RegisterActivity target;

  /**
   * The five clickable views are held only so unbind can remove their listeners.
   */
  private View view7f0800c4;

  private View view7f0800d4;

  private View view7f0800c1;

  private View view7f0800fc;

  private View view7f0800c2;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first so it can both fill the field and receive a listener. A
    // missing id or wrong type fails with an exception that names the field and method.
    view = Utils.findRequiredView(source, R.id.act_reset_password_back, "field 'actResetPasswordBack' and method 'onClick'");
    target.actResetPasswordBack = Utils.castView(view, R.id.act_reset_password_back, "field 'actResetPasswordBack'", ImageView.class);
    view7f0800c4 = view;
    // Debouncing drops a repeat click arriving in quick succession, which keeps a double tap on
    // the register or send-code button from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without a listener are found and cast in a single call.
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    target.actLoginPd = Utils.findRequiredViewAsType(source, R.id.act_login_pd, "field 'actLoginPd'", EditText.class);
    target.actLoginEtEmail = Utils.findRequiredViewAsType(source, R.id.act_login_et_email, "field 'actLoginEtEmail'", EditText.class);
    target.actRegistEtAuthCode = Utils.findRequiredViewAsType(source, R.id.act_reset_et_auth_code, "field 'actRegistEtAuthCode'", EditText.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.act_regist_cb, "field 'cbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.act_user_protocol, "field 'actUserProtocol' and method 'onClick'");
    target.actUserProtocol = Utils.castView(view, R.id.act_user_protocol, "field 'actUserProtocol'", TextView.class);
    view7f0800d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_regist_comlete, "field 'actRegistComlete' and method 'onClick'");
    target.actRegistComlete = Utils.castView(view, R.id.act_regist_comlete, "field 'actRegistComlete'", Button.class);
    view7f0800c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This icon is bound to its field but gets no click listener.
    target.activityRegiestEmail = Utils.findRequiredViewAsType(source, R.id.activity_regiest_email, "field 'activityRegiestEmail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_login_pd_eye, "field 'activityLoginPdEye' and method 'onClick'");
    target.activityLoginPdEye = Utils.castView(view, R.id.activity_login_pd_eye, "field 'activityLoginPdEye'", ImageView.class);
    view7f0800fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_regist_send_authcode, "field 'actRegistSendAuthcode' and method 'onClick'");
    target.actRegistSendAuthcode = Utils.castView(view, R.id.act_regist_send_authcode, "field 'actRegistSendAuthcode'", Button.class);
    view7f0800c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity with no references to the layout's views.
    target.actResetPasswordBack = null;
    target.etLoginPhone = null;
    target.actLoginPd = null;
    target.actLoginEtEmail = null;
    target.actRegistEtAuthCode = null;
    target.cbAgree = null;
    target.actUserProtocol = null;
    target.actRegistComlete = null;
    target.activityRegiestEmail = null;
    target.activityLoginPdEye = null;
    target.actRegistSendAuthcode = null;

    // Detaching the listeners breaks the link from the views back to the activity, which the
    // anonymous listeners capture.
    view7f0800c4.setOnClickListener(null);
    view7f0800c4 = null;
    view7f0800d4.setOnClickListener(null);
    view7f0800d4 = null;
    view7f0800c1.setOnClickListener(null);
    view7f0800c1 = null;
    view7f0800fc.setOnClickListener(null);
    view7f0800fc = null;
    view7f0800c2.setOnClickListener(null);
    view7f0800c2 = null;
  }
}
