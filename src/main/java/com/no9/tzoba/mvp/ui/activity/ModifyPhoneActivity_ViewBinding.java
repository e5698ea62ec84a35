/*
 * Connects ModifyPhoneActivity's annotated fields and its onClick method to the views under a
 * given root. Each view is looked up by id and cast to its field's type. The three clickable views
 * get a debouncing listener that forwards to onClick and are kept in fields so unbind can detach
 * those listeners. unbind clears every reference and may run only once.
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

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private ModifyPhoneActivity target;

  private View view7f080092;

  private View view7f080088;

  private View view7f0800cb;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.actModifyPhoneNum = Utils.findRequiredViewAsType(source, R.id.act_modify_phone_num, "field 'actModifyPhoneNum'", TextView.class);
    target.actModifyPhoneEtAuthCode = Utils.findRequiredViewAsType(source, R.id.act_modify_phone_et_auth_code, "field 'actModifyPhoneEtAuthCode'", EditText.class);
    // findRequiredView fails when the id is missing; the description names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.act_modify_phone_send_authcode, "field 'actModifyPhoneSendAuthcode' and method 'onClick'");
    target.actModifyPhoneSendAuthcode = Utils.castView(view, R.id.act_modify_phone_send_authcode, "field 'actModifyPhoneSendAuthcode'", Button.class);
    view7f080092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etModifyPhonePhone = Utils.findRequiredViewAsType(source, R.id.et_modify_phone_phone, "field 'etModifyPhonePhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_modify_complete, "field 'actModifyComplete' and method 'onClick'");
    target.actModifyComplete = Utils.castView(view, R.id.act_modify_complete, "field 'actModifyComplete'", TextView.class);
    view7f080088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view has no field on the activity, so this stored reference is the only way unbind
    // can reach it.
    view = Utils.findRequiredView(source, R.id.act_setting_back, "method 'onClick'");
    view7f0800cb = view;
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
    ModifyPhoneActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actModifyPhoneNum = null;
    target.actModifyPhoneEtAuthCode = null;
    target.actModifyPhoneSendAuthcode = null;
    target.etModifyPhonePhone = null;
    target.actModifyComplete = null;

    view7f080092.setOnClickListener(null);
    view7f080092 = null;
    view7f080088.setOnClickListener(null);
    view7f080088 = null;
    view7f0800cb.setOnClickListener(null);
    view7f0800cb = null;
  }
}
