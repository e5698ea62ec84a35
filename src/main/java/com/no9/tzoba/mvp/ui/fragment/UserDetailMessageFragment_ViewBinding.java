/*
 * Binds UserDetailMessageFragment's tab layout and ViewPager by resource id and clears both fields
 * on unbind.
 */
package com.no9.tzoba.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.no9.tzoba.R;
import com.no9.tzoba.mvp.ui.customview.TabLayout;

public class UserDetailMessageFragment_ViewBinding implements Unbinder {
  private UserDetailMessageFragment target;

  /**
   * Both lookups are required and throw when the view is absent or of another type, naming the
   * field in the message.
   */
  @UiThread
  public UserDetailMessageFragment_ViewBinding(UserDetailMessageFragment target, View source) {
    this.target = target;

    target.fragUserDetailMessageTab = Utils.findRequiredViewAsType(source, R.id.frag_user_detail_message_tab, "field 'fragUserDetailMessageTab'", TabLayout.class);
    target.fragUserMessageVp = Utils.findRequiredViewAsType(source, R.id.frag_user_message_vp, "field 'fragUserMessageVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailMessageFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragUserDetailMessageTab = null;
    target.fragUserMessageVp = null;
  }
}
