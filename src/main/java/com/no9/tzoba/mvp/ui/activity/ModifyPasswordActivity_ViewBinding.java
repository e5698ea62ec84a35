/*
 * Connects the activity's view fields to views found by id and sends clicks from five of them to
 * its onClick. The constructor looks up each view in a source view (by default the window's decor
 * view), casts it to the field's type and stores it on the target. Each clickable view gets a
 * DebouncingOnClickListener and is kept in a field so unbind can detach it. unbind nulls the
 * target's view fields and clears those listeners; a second call throws IllegalStateException.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.no9.tzoba.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings have been cleared.
   */
  private ModifyPasswordActivity target;

  /**
   * Each of these view fields keeps a clicked view so unbind can remove its listener; the complete
   * button is held this way even though the activity has no field for it.
   */
  private View view2131230923;

  private View view2131230863;

  private View view2131230975;

  private View view2131230856;

  private View view2131230974;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // Uses the decor view as the search root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the layout has no view with the id;
    // castView does the same when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.act_setting_back, "field 'actSettingBack' and method 'onClick'");
    target.actSettingBack = Utils.castView(view, R.id.act_setting_back, "field 'actSettingBack'", ImageView.class);
    view2131230923 = view;
    // Screens out rapid repeat clicks before forwarding the click to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actPhoneNum = Utils.findRequiredViewAsType(source, R.id.act_phone_num, "field 'actPhoneNum'", TextView.class);
    target.actModifyPasswordEtAuthCode = Utils.findRequiredViewAsType(source, R.id.act_modify_password_et_auth_code, "field 'actModifyPasswordEtAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_modify_password_send_authcode, "field 'actModifyPasswordSendAuthcode' and method 'onClick'");
    target.actModifyPasswordSendAuthcode = Utils.castView(view, R.id.act_modify_password_send_authcode, "field 'actModifyPasswordSendAuthcode'", Button.class);
    view2131230863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actModifyPassword = Utils.findRequiredViewAsType(source, R.id.act_modify_password, "field 'actModifyPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_modify_password_pd_again_eye, "field 'activityModifyPasswordPdAgainEye' and method 'onClick'");
    target.activityModifyPasswordPdAgainEye = Utils.castView(view, R.id.activity_modify_password_pd_again_eye, "field 'activityModifyPasswordPdAgainEye'", ImageView.class);
    view2131230974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_modify_password_pd_eye, "field 'activityModifyPasswordPdEye' and method 'onClick'");
    target.activityModifyPasswordPdEye = Utils.castView(view, R.id.activity_modify_password_pd_eye, "field 'activityModifyPasswordPdEye'", ImageView.class);
    view2131230975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actModifyPasswordAgain = Utils.findRequiredViewAsType(source, R.id.act_modify_password_again, "field 'actModifyPasswordAgain'", EditText.class);
    // Listener only: the activity has no field for this view, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.act_modify_complete, "method 'onClick'");
    view2131230856 = view;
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
    ModifyPasswordActivity target = this.target;
    // Ensures unbind runs once; a repeat call fails instead of acting on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actSettingBack = null;
    target.actPhoneNum = null;
    target.actModifyPasswordEtAuthCode = null;
    target.actModifyPasswordSendAuthcode = null;
    target.actModifyPassword = null;
    target.activityModifyPasswordPdAgainEye = null;
    target.activityModifyPasswordPdEye = null;
    target.actModifyPasswordAgain = null;

    // Clearing the listeners drops the views' references to the activity through the anonymous
    // click classes.
    view2131230923.setOnClickListener(null);
    view2131230923 = null;
    view2131230863.setOnClickListener(null);
    view2131230863 = null;
    view2131230974.setOnClickListener(null);
    view2131230974 = null;
    view2131230975.setOnClickListener(null);
    view2131230975 = null;
    view2131230856.setOnClickListener(null);
    view2131230856 = null;
  }
}
