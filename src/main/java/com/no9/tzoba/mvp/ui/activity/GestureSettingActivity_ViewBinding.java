/*
 * Connects GestureSettingActivity's three view fields and its onClick handler to views under a
 * root view. The back and reset views are both fields and click targets. Each is looked up once,
 * cast to its field type, and given a debouncing listener that forwards to target.onClick. The
 * checkbox is only assigned. unbind nulls the fields and removes both listeners, and throws if
 * called twice.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.no9.tzoba.R;

public class GestureSettingActivity_ViewBinding implements Unbinder {
  private GestureSettingActivity target;

  private View view2131230923;

  private View view2131230928;

  @UiThread
  public GestureSettingActivity_ViewBinding(GestureSettingActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GestureSettingActivity_ViewBinding(final GestureSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.act_setting_back, "field 'actSettingBack' and method 'onClick'");
    // castView fails if the found view is not an ImageView; the quoted description appears in the
    // error.
    target.actSettingBack = Utils.castView(view, R.id.act_setting_back, "field 'actSettingBack'", ImageView.class);
    view2131230923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox gets no listener here. Its change listener is attached by the activity at the
    // end of initData.
    target.actSettingGestureCb = Utils.findRequiredViewAsType(source, R.id.act_setting_gesture_cb, "field 'actSettingGestureCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.act_setting_gesture_reset, "field 'actSettingGestureReset' and method 'onClick'");
    target.actSettingGestureReset = Utils.castView(view, R.id.act_setting_gesture_reset, "field 'actSettingGestureReset'", RelativeLayout.class);
    view2131230928 = view;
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
    GestureSettingActivity target = this.target;
    // A second unbind is rejected before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actSettingBack = null;
    target.actSettingGestureCb = null;
    target.actSettingGestureReset = null;

    // Removing the listeners drops the anonymous classes' references to the target.
    view2131230923.setOnClickListener(null);
    view2131230923 = null;
    view2131230928.setOnClickListener(null);
    view2131230928 = null;
  }
}
