/*
 * Wires AccountBindActivity's fields and onClick handler to views under a root view, and undoes
 * that on unbind. The constructor looks up eight views by id. Three are display fields only. The
 * back icon, the phone, email and password rows and the WeChat button each get a debouncing
 * listener that forwards to the same target.onClick, whose switch picks the action by view id.
 * Those five views are also kept here, so unbind can remove their listeners after nulling all
 * eight activity fields.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.no9.tzoba.R;

public class AccountBindActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a repeated call.
   */
  private AccountBindActivity target;

  /**
   * One reference per clickable view. They let unbind reach the views after the matching activity
   * fields have been set to null.
   */
  private View settingBackClickView;
  private View phoneRelClickView;
  private View emailRelClickView;
  private View passwordRelClickView;
  private View bindWxClickView;

  @UiThread
  public AccountBindActivity_ViewBinding(AccountBindActivity target) {
    // The lookup root is the window's decor view, so setContentView must already have run or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountBindActivity_ViewBinding(final AccountBindActivity target, View source) {
    this.target = target;

    View view;
    // For fields without a click handler, lookup and cast happen in one call. A missing id or a
    // wrong view type throws, quoting the description.
    target.actMessageTitle = Utils.findRequiredViewAsType(source, R.id.act_message_title, "field 'actMessageTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_setting_back, "field 'actSettingBack' and method 'onClick'");
    target.actSettingBack = Utils.castView(view, R.id.act_setting_back, "field 'actSettingBack'", ImageView.class);
    settingBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actAccountPhone = Utils.findRequiredViewAsType(source, R.id.act_account_phone, "field 'actAccountPhone'", TextView.class);
    // Clickable views are looked up and cast in separate steps, so the same View can be stored in
    // the field, kept here and given a listener.
    view = Utils.findRequiredView(source, R.id.act_account_phone_rel, "field 'actAccountPhoneRel' and method 'onClick'");
    target.actAccountPhoneRel = Utils.castView(view, R.id.act_account_phone_rel, "field 'actAccountPhoneRel'", RelativeLayout.class);
    phoneRelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actAccountEmail = Utils.findRequiredViewAsType(source, R.id.act_account_email, "field 'actAccountEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_account_email_rel, "field 'actAccountEmailRel' and method 'onClick'");
    target.actAccountEmailRel = Utils.castView(view, R.id.act_account_email_rel, "field 'actAccountEmailRel'", RelativeLayout.class);
    emailRelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_account_password_rel, "field 'actAccountPasswordRel' and method 'onClick'");
    target.actAccountPasswordRel = Utils.castView(view, R.id.act_account_password_rel, "field 'actAccountPasswordRel'", RelativeLayout.class);
    passwordRelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The WeChat control is bound as a TextView to match the activity's field, so giving it
    // another view type in the layout would make castView throw.
    view = Utils.findRequiredView(source, R.id.act_account_bind_wx, "field 'actAccountBindWx' and method 'onClick'");
    target.actAccountBindWx = Utils.castView(view, R.id.act_account_bind_wx, "field 'actAccountBindWx'", TextView.class);
    bindWxClickView = view;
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
    AccountBindActivity target = this.target;
    // A repeated unbind throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actMessageTitle = null;
    target.actSettingBack = null;
    target.actAccountPhone = null;
    target.actAccountPhoneRel = null;
    target.actAccountEmail = null;
    target.actAccountEmailRel = null;
    target.actAccountPasswordRel = null;
    target.actAccountBindWx = null;

    // Listeners are removed through the stored views, since the activity fields were nulled just
    // above. This breaks the link from each view back to the activity.
    settingBackClickView.setOnClickListener(null);
    settingBackClickView = null;
    phoneRelClickView.setOnClickListener(null);
    phoneRelClickView = null;
    emailRelClickView.setOnClickListener(null);
    emailRelClickView = null;
    passwordRelClickView.setOnClickListener(null);
    passwordRelClickView = null;
    bindWxClickView.setOnClickListener(null);
    bindWxClickView = null;
  }
}
