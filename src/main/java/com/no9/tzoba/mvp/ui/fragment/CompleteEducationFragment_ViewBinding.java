/*
 * Connects CompleteEducationFragment to its layout: the constructor looks up four widgets by id
 * into the fragment's fields and routes clicks on three other views to its onClick through
 * debouncing listeners. unbind reverses this once, nulling the fields and detaching the listeners,
 * and a second call throws.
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

public class CompleteEducationFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null there marks the bindings as already released.
   */
  private CompleteEducationFragment target;

  /**
   * Degree row view, kept so unbind can remove its click listener.
   */
  private View view7f080148;

  /**
   * Graduation row view, kept for the same listener removal.
   */
  private View view7f08013b;

  /**
   * Next button view, kept for the same listener removal.
   */
  private View view7f080135;

  @UiThread
  public CompleteEducationFragment_ViewBinding(final CompleteEducationFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if an id is absent or the widget has another type,
    // rather than leaving a null field.
    target.actEtCompleteSchool = Utils.findRequiredViewAsType(source, R.id.act_et_complete_school, "field 'actEtCompleteSchool'", EditText.class);
    target.actEtCompleteMajor = Utils.findRequiredViewAsType(source, R.id.act_et_complete_major, "field 'actEtCompleteMajor'", EditText.class);
    target.actCompleteUserDegreeTv = Utils.findRequiredViewAsType(source, R.id.act_complete_user_degree_tv, "field 'actCompleteUserDegreeTv'", TextView.class);
    target.actCompleteUserGraduateTv = Utils.findRequiredViewAsType(source, R.id.act_complete_user_graduate_tv, "field 'actCompleteUserGraduateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_complete_user_degree, "method 'onClick'");
    view7f080148 = view;
    // DebouncingOnClickListener drops a click that comes too soon after the last one, then
    // forwards the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_complete_user_graduate, "method 'onClick'");
    view7f08013b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_complete_user_next_btn, "method 'onClick'");
    view7f080135 = view;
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
    CompleteEducationFragment target = this.target;
    // Throws on a second unbind because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actEtCompleteSchool = null;
    target.actEtCompleteMajor = null;
    target.actCompleteUserDegreeTv = null;
    target.actCompleteUserGraduateTv = null;

    view7f080148.setOnClickListener(null);
    view7f080148 = null;
    view7f08013b.setOnClickListener(null);
    view7f08013b = null;
    view7f080135.setOnClickListener(null);
    view7f080135 = null;
  }
}
