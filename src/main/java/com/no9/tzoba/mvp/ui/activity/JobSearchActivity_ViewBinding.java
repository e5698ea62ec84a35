/*
 * Butter Knife binding for JobSearchActivity. The constructor finds the cancel view, the search
 * field and the pager inside the source view (by default the window's decor view) and assigns them
 * to the activity's fields. It also sends clicks on the cancel view through a debouncing listener
 * to onClick. unbind clears those fields and the listener, and throws if bindings were already
 * cleared.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.no9.tzoba.R;
import com.no9.tzoba.mvp.ui.customview.JobSearchViewPager;

public class JobSearchActivity_ViewBinding implements Unbinder {
  private JobSearchActivity target;

  /**
   * Holds the cancel view so that unbind can remove its click listener after the target fields are
   * set to null.
   */
  private View view2131230835;

  @UiThread
  public JobSearchActivity_ViewBinding(JobSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobSearchActivity_ViewBinding(final JobSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.act_job_search_cancel, "field 'actJobSearchCancel' and method 'onClick'");
    target.actJobSearchCancel = Utils.castView(view, R.id.act_job_search_cancel, "field 'actJobSearchCancel'", TextView.class);
    view2131230835 = view;
    // The debouncing listener drops repeated clicks that arrive close together before forwarding
    // them to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fragJobSearchEd = Utils.findRequiredViewAsType(source, R.id.frag_job_search, "field 'fragJobSearchEd'", EditText.class);
    target.actJobSearchVp = Utils.findRequiredViewAsType(source, R.id.act_job_search_vp, "field 'actJobSearchVp'", JobSearchViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobSearchActivity target = this.target;
    // The target is set to null below, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actJobSearchCancel = null;
    target.fragJobSearchEd = null;
    target.actJobSearchVp = null;

    view2131230835.setOnClickListener(null);
    view2131230835 = null;
  }
}
