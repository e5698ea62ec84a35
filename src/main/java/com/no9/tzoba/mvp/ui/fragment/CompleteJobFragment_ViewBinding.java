/*
 * Connects CompleteJobFragment to its inflated layout. The constructor looks up four views by id
 * and type, stores them in the fragment's fields, and attaches a listener to three views that
 * forwards each click to the fragment's onClick. unbind reverses this by clearing the fields and
 * the listeners.
 */
package com.no9.tzoba.mvp.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.no9.tzoba.R;

public class CompleteJobFragment_ViewBinding implements Unbinder {
  private CompleteJobFragment target;

  /**
   * Click views are kept so unbind can detach their listeners later.
   */
  private View view7f08004f;

  private View view7f08004e;

  private View view7f080053;

  @UiThread
  public CompleteJobFragment_ViewBinding(CompleteJobFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from the source view, so a layout change that
    // drops a view fails at bind time rather than at first use.
    target.actEtCompleteSchool = Utils.findRequiredViewAsType(source, R.id.act_et_complete_school, "field 'actEtCompleteSchool'", EditText.class);
    target.actCompleteUserMajorTv = Utils.findRequiredViewAsType(source, R.id.act_complete_user_major_tv, "field 'actCompleteUserMajorTv'", EditText.class);
    target.actCompleteUserGraduateTv = Utils.findRequiredViewAsType(source, R.id.act_complete_user_graduate_tv, "field 'actCompleteUserGraduateTv'", TextView.class);
    target.actCompleteDescribeTv = Utils.findRequiredViewAsType(source, R.id.act_complete_describe_tv, "field 'actCompleteDescribeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_complete_user_graduate, "method 'onClick'");
    view7f08004f = view;
    // Debouncing drops a click that arrives while an earlier one is still being handled, which
    // keeps a quick double tap on next from posting the event twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_complete_user_describe_linear, "method 'onClick'");
    view7f08004e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_complete_user_next_btn, "method 'onClick'");
    view7f080053 = view;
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
    CompleteJobFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actEtCompleteSchool = null;
    target.actCompleteUserMajorTv = null;
    target.actCompleteUserGraduateTv = null;
    target.actCompleteDescribeTv = null;

    // Removing the listeners drops the closures that reference the fragment; each stored view
    // field is then cleared.
    view7f08004f.setOnClickListener(null);
    view7f08004f = null;
    view7f08004e.setOnClickListener(null);
    view7f08004e = null;
    view7f080053.setOnClickListener(null);
    view7f080053 = null;
  }
}
