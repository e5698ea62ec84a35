/*
 * Looks up the job-step views by id in a root view and stores five of them in fields of a
 * CompleteJobActivity. It also attaches click listeners to five views, and each listener forwards
 * the clicked view to the activity's onClick. unbind reverses both steps, clearing the activity
 * fields and detaching the listeners. Binding must happen after the layout is in place, because a
 * required id that is absent is reported as an error. unbind may run only once.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.no9.tzoba.R;

public class CompleteJobActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads null here as "already released" and
   * throws.
   */
  private CompleteJobActivity target;

  /**
   * The clicked views are kept here only so unbind can detach their listeners; of these five, only
   * the delete button is also stored in the activity.
   */
  private View actDeleteJobBtnView;
  private View actCompleteUserGraduateView;
  private View actCompleteUserDescribeLinearView;
  private View actCompleteSaveView;
  private View actCompleteAccountBackView;

  @UiThread
  public CompleteJobActivity_ViewBinding(CompleteJobActivity target) {
    // Uses the window's decor view as the search root, so any id anywhere in the activity's
    // hierarchy is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteJobActivity_ViewBinding(final CompleteJobActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup checks the view against the given class, and the quoted description names the
    // field in the error message if the id or type is wrong.
    target.actEtCompleteSchool = Utils.findRequiredViewAsType(source, R.id.act_et_complete_school, "field 'actEtCompleteSchool'", EditText.class);
    target.actCompleteUserMajorTv = Utils.findRequiredViewAsType(source, R.id.act_complete_user_major_tv, "field 'actCompleteUserMajorTv'", EditText.class);
    target.actCompleteUserGraduateTv = Utils.findRequiredViewAsType(source, R.id.act_complete_user_graduate_tv, "field 'actCompleteUserGraduateTv'", TextView.class);
    target.actCompleteDescribeTv = Utils.findRequiredViewAsType(source, R.id.act_complete_describe_tv, "field 'actCompleteDescribeTv'", TextView.class);
    // One lookup serves both the field and the click binding, which is why the description
    // mentions both.
    view = Utils.findRequiredView(source, R.id.act_delete_job_btn, "field 'actDeleteJobBtn' and method 'onClick'");
    target.actDeleteJobBtn = Utils.castView(view, R.id.act_delete_job_btn, "field 'actDeleteJobBtn'", Button.class);
    actDeleteJobBtnView = view;
    // The debouncing listener collapses a rapid double tap into a single doClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners pass the tapped view, so the activity's single onClick must branch on
        // the view's id.
        target.onClick(p0);
      }
    });
    // The graduate, describe, save and back views are bound for clicks only and get no activity
    // field.
    view = Utils.findRequiredView(source, R.id.act_complete_user_graduate, "method 'onClick'");
    actCompleteUserGraduateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_complete_user_describe_linear, "method 'onClick'");
    actCompleteUserDescribeLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_complete_save, "method 'onClick'");
    actCompleteSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_complete_account_back, "method 'onClick'");
    actCompleteAccountBackView = view;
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
    CompleteJobActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a second call fails at the guard
    // above instead of touching released views.
    this.target = null;

    target.actEtCompleteSchool = null;
    target.actCompleteUserMajorTv = null;
    target.actCompleteUserGraduateTv = null;
    target.actCompleteDescribeTv = null;
    target.actDeleteJobBtn = null;

    // Removing each listener drops the views' references to the anonymous listeners, which hold
    // the activity.
    actDeleteJobBtnView.setOnClickListener(null);
    actDeleteJobBtnView = null;
    actCompleteUserGraduateView.setOnClickListener(null);
    actCompleteUserGraduateView = null;
    actCompleteUserDescribeLinearView.setOnClickListener(null);
    actCompleteUserDescribeLinearView = null;
    actCompleteSaveView.setOnClickListener(null);
    actCompleteSaveView = null;
    actCompleteAccountBackView.setOnClickListener(null);
    actCompleteAccountBackView = null;
  }
}
