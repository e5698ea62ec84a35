/*
 * Connects AboutTzobaActivity's annotated fields and its onClick handler to views found under a
 * root view, and detaches them again. The two-argument constructor looks up each view by id and
 * casts it to the field's type. For the three clickable views it keeps a reference and installs a
 * debouncing listener that forwards to target.onClick. unbind may run only once: it nulls the
 * activity's fields, then clears those listeners through the stored views.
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

public class AboutTzobaActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the bindings as cleared.
   */
  private AboutTzobaActivity target;

  /**
   * These three references exist only so unbind can remove the click listeners after the
   * activity's fields are nulled.
   */
  private View settingBackClickView;
  private View websiteClickView;
  private View callPhoneClickView;

  @UiThread
  public AboutTzobaActivity_ViewBinding(AboutTzobaActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set when this runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutTzobaActivity_ViewBinding(final AboutTzobaActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, quoting the description string, if the id is absent, so layout ids
    // and fields must stay in step.
    view = Utils.findRequiredView(source, R.id.act_setting_back, "field 'actSettingBack' and method 'onClick'");
    target.actSettingBack = Utils.castView(view, R.id.act_setting_back, "field 'actSettingBack'", ImageView.class);
    settingBackClickView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actVersionName = Utils.findRequiredViewAsType(source, R.id.act_version_name, "field 'actVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_about_us_website, "field 'actAboutUsWebsite' and method 'onClick'");
    target.actAboutUsWebsite = Utils.castView(view, R.id.act_about_us_website, "field 'actAboutUsWebsite'", RelativeLayout.class);
    websiteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_about_us_call_phone, "field 'actAboutUsCallPhone' and method 'onClick'");
    target.actAboutUsCallPhone = Utils.castView(view, R.id.act_about_us_call_phone, "field 'actAboutUsCallPhone'", RelativeLayout.class);
    callPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.act_about_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutTzobaActivity target = this.target;
    // A second unbind call throws here instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actSettingBack = null;
    target.actVersionName = null;
    target.actAboutUsWebsite = null;
    target.actAboutUsCallPhone = null;
    target.tvPhone = null;

    // Clearing the listeners drops the anonymous classes' references to the activity held by these
    // views.
    settingBackClickView.setOnClickListener(null);
    settingBackClickView = null;
    websiteClickView.setOnClickListener(null);
    websiteClickView = null;
    callPhoneClickView.setOnClickListener(null);
    callPhoneClickView = null;
  }
}
