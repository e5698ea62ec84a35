/*
 * Attaches one debounced click listener to act_recommend_back that calls the activity's
 * argument-free onClick, and keeps that view so unbind can remove the listener.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.no9.tzoba.R;

public class RabbitCornExplainActivity_ViewBinding implements Unbinder {
  private RabbitCornExplainActivity target;

  private View view2131230903;

  @UiThread
  public RabbitCornExplainActivity_ViewBinding(RabbitCornExplainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RabbitCornExplainActivity_ViewBinding(final RabbitCornExplainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.act_recommend_back, "method 'onClick'");
    view2131230903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed on, because only one view is bound to this handler.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read and cleared directly, so a second unbind throws instead of touching the
    // released view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131230903.setOnClickListener(null);
    view2131230903 = null;
  }
}
