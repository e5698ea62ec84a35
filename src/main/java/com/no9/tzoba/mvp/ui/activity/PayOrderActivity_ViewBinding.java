/*
 * Connects PayOrderActivity's three view fields to views found by id and routes clicks on the back
 * and pay views to its onClick. The one-argument constructor searches from the window's decor
 * view. Both listeners are DebouncingOnClickListener instances, and the two clickable views are
 * kept in fields so that unbind can detach them. unbind works only once, because it clears target
 * and a second call throws IllegalStateException.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.no9.tzoba.R;

public class PayOrderActivity_ViewBinding implements Unbinder {
  private PayOrderActivity target;

  private View view2131230882;

  private View view2131230883;

  @UiThread
  public PayOrderActivity_ViewBinding(PayOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.act_order_back, "field 'actOrderBack' and method 'onClick'");
    target.actOrderBack = Utils.castView(view, R.id.act_order_back, "field 'actOrderBack'", ImageView.class);
    view2131230882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actPayOrderNum = Utils.findRequiredViewAsType(source, R.id.act_pay_order_num, "field 'actPayOrderNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_order_pay, "field 'actOrderPay' and method 'onClick'");
    target.actOrderPay = Utils.castView(view, R.id.act_order_pay, "field 'actOrderPay'", TextView.class);
    view2131230883 = view;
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
    PayOrderActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actOrderBack = null;
    target.actPayOrderNum = null;
    target.actOrderPay = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to the
    // activity.
    view2131230882.setOnClickListener(null);
    view2131230882 = null;
    view2131230883.setOnClickListener(null);
    view2131230883 = null;
  }
}
