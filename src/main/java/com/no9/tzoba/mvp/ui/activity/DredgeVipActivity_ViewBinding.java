/*
 * Connects DredgeVipActivity's four ImageView fields and its onClick handler to views found under
 * a root view. The constructor looks up each required view and assigns the typed fields on the
 * target. It attaches a debouncing listener to each of the four clickable views that forwards the
 * tap to target.onClick, and keeps those views so unbind can detach them later. unbind clears
 * every field and listener, and a second call throws.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.no9.tzoba.R;

public class DredgeVipActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are active; unbind sets it to null to mark them cleared.
   */
  private DredgeVipActivity target;

  /**
   * These four view fields are kept only so unbind can remove their click listeners.
   */
  private View view2131230821;

  private View view2131230827;

  private View view2131230828;

  private View view2131230824;

  @UiThread
  public DredgeVipActivity_ViewBinding(DredgeVipActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DredgeVipActivity_ViewBinding(final DredgeVipActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is missing or the view is not an ImageView; the quoted field
    // description appears in the error.
    target.actDredgeMonthlyIv = Utils.findRequiredViewAsType(source, R.id.act_dredge_monthly_iv, "field 'actDredgeMonthlyIv'", ImageView.class);
    target.actDredgeQuarterIv = Utils.findRequiredViewAsType(source, R.id.act_dredge_quarter_iv, "field 'actDredgeQuarterIv'", ImageView.class);
    target.actDredgeMonthlyBg = Utils.findRequiredViewAsType(source, R.id.act_dredge_month_bg, "field 'actDredgeMonthlyBg'", ImageView.class);
    target.actDredgeQuarterBg = Utils.findRequiredViewAsType(source, R.id.act_dredge_quarter_bg, "field 'actDredgeQuarterBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.act_dredge_back, "method 'onClick'");
    view2131230821 = view;
    // The debouncing listener ignores repeat clicks that come in quick succession, so a double tap
    // on submit does not start the payment screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each clickable view gets its own stored field, which pairs it with the listener removal in
    // unbind.
    view = Utils.findRequiredView(source, R.id.act_dredge_monthly_rel, "method 'onClick'");
    view2131230824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_dredge_quarter_rel, "method 'onClick'");
    view2131230827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_dredge_submit, "method 'onClick'");
    view2131230828 = view;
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
    DredgeVipActivity target = this.target;
    // Calling unbind twice is rejected here rather than failing later on the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actDredgeMonthlyIv = null;
    target.actDredgeQuarterIv = null;
    target.actDredgeMonthlyBg = null;
    target.actDredgeQuarterBg = null;

    // Removing the listeners drops the anonymous classes' references to the target, so the views
    // no longer call into it.
    view2131230821.setOnClickListener(null);
    view2131230821 = null;
    view2131230824.setOnClickListener(null);
    view2131230824 = null;
    view2131230827.setOnClickListener(null);
    view2131230827 = null;
    view2131230828.setOnClickListener(null);
    view2131230828 = null;
  }
}
