/*
 * Binds NoLoginFragment's login button and routes its clicks to onClick through a debouncing
 * listener. The constructor throws if the view is missing or is not a TextView. unbind nulls the
 * field and removes the listener, and it throws if called a second time.
 */
package com.no9.tzoba.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.no9.tzoba.R;

public class NoLoginFragment_ViewBinding implements Unbinder {
  private NoLoginFragment target;

  /**
   * Held so that unbind can detach the click listener from the button.
   */
  private View view7f0801a2;

  @UiThread
  public NoLoginFragment_ViewBinding(final NoLoginFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.frag_login_btn, "field 'fragLoginBtn' and method 'onClick'");
    target.fragLoginBtn = Utils.castView(view, R.id.frag_login_btn, "field 'fragLoginBtn'", TextView.class);
    view7f0801a2 = view;
    // Repeated clicks in quick succession are dropped, so a fast double tap reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragLoginBtn = null;

    view7f0801a2.setOnClickListener(null);
    view7f0801a2 = null;
  }
}
