/*
 * Connects ApplyEntryActivity to its layout: the constructor looks up each view by id, stores it
 * in the activity's field, and routes clicks from the back button, company, post, date icon and
 * submit button to the activity's onClick. The clickable views are also kept here so unbind can
 * remove their listeners and clear every field.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.no9.tzoba.R;

public class ApplyEntryActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind call is detected.
   */
  private ApplyEntryActivity target;

  /**
   * The five clickable views are kept so unbind can detach their listeners; the date text and the
   * recycler need no listener and are not kept.
   */
  private View view7f0800d9;

  private View view7f080031;

  private View view7f080034;

  private View view7f080033;

  private View view7f080030;

  @UiThread
  public ApplyEntryActivity_ViewBinding(ApplyEntryActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyEntryActivity_ViewBinding(final ApplyEntryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method in
    // the message.
    view = Utils.findRequiredView(source, R.id.act_web_back, "field 'actWebBack' and method 'onClick'");
    target.actWebBack = Utils.castView(view, R.id.act_web_back, "field 'actWebBack'", ImageView.class);
    view7f0800d9 = view;
    // Every listener calls the same onClick, which switches on the view id;
    // DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_apply_entry_company, "field 'actApplyEntryCompany' and method 'onClick'");
    target.actApplyEntryCompany = Utils.castView(view, R.id.act_apply_entry_company, "field 'actApplyEntryCompany'", TextView.class);
    view7f080031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_apply_entry_post, "field 'actApplyEntryPost' and method 'onClick'");
    target.actApplyEntryPost = Utils.castView(view, R.id.act_apply_entry_post, "field 'actApplyEntryPost'", TextView.class);
    view7f080034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are looked up and cast in one step, with no listener attached.
    target.actApplyEntryDate = Utils.findRequiredViewAsType(source, R.id.act_apply_entry_date, "field 'actApplyEntryDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_apply_entry_date_iv, "field 'actApplyEntryDateIv' and method 'onClick'");
    target.actApplyEntryDateIv = Utils.castView(view, R.id.act_apply_entry_date_iv, "field 'actApplyEntryDateIv'", ImageView.class);
    view7f080033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actApplyEntryRecycler = Utils.findRequiredViewAsType(source, R.id.act_apply_entry_recycler, "field 'actApplyEntryRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.act_apply_entry_btn, "field 'actApplyEntryBtn' and method 'onClick'");
    target.actApplyEntryBtn = Utils.castView(view, R.id.act_apply_entry_btn, "field 'actApplyEntryBtn'", TextView.class);
    view7f080030 = view;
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
    ApplyEntryActivity target = this.target;
    // A second unbind throws instead of failing on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actWebBack = null;
    target.actApplyEntryCompany = null;
    target.actApplyEntryPost = null;
    target.actApplyEntryDate = null;
    target.actApplyEntryDateIv = null;
    target.actApplyEntryRecycler = null;
    target.actApplyEntryBtn = null;

    // Detaching listeners removes their reference to the activity so it is not held after
    // unbinding.
    view7f0800d9.setOnClickListener(null);
    view7f0800d9 = null;
    view7f080031.setOnClickListener(null);
    view7f080031 = null;
    view7f080034.setOnClickListener(null);
    view7f080034 = null;
    view7f080033.setOnClickListener(null);
    view7f080033 = null;
    view7f080030.setOnClickListener(null);
    view7f080030 = null;
  }
}
