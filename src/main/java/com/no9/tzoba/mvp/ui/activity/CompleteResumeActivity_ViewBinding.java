/*
 * Finds the resume screen's back arrow and fragment frame in a root view and stores them in the
 * activity. It also routes taps on the arrow to the activity's no-argument onClick. unbind clears
 * both fields and the listener, and throws if called a second time.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.no9.tzoba.R;

public class CompleteResumeActivity_ViewBinding implements Unbinder {
  private CompleteResumeActivity target;

  /**
   * Kept only so unbind can remove the back arrow's click listener.
   */
  private View actBackView;

  @UiThread
  public CompleteResumeActivity_ViewBinding(CompleteResumeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteResumeActivity_ViewBinding(final CompleteResumeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.act_back, "field 'actBack' and method 'onClick'");
    target.actBack = Utils.castView(view, R.id.act_back, "field 'actBack'", ImageView.class);
    actBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onClick, which goes back one step or closes the screen on the
        // first step.
        target.onClick();
      }
    });
    target.actCompleteResumeFrame = Utils.findRequiredViewAsType(source, R.id.act_complete_resume_frame, "field 'actCompleteResumeFrame'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteResumeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind is caught by the guard above.
    this.target = null;

    target.actBack = null;
    target.actCompleteResumeFrame = null;

    actBackView.setOnClickListener(null);
    actBackView = null;
  }
}
