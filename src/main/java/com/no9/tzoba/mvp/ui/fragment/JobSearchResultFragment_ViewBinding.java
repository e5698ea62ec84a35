/*
 * Binds JobSearchResultFragment's annotated fields to views found in source and wires its three
 * filter tabs to target.onClick. The constructor fills every field and throws if a required view
 * is missing or has the wrong type. unbind reverses this by nulling the fields and detaching the
 * three click listeners. It may run only once; a second call finds target null and throws.
 */
package com.no9.tzoba.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.no9.tzoba.R;

public class JobSearchResultFragment_ViewBinding implements Unbinder {
  private JobSearchResultFragment target;

  /**
   * The three clickable tabs are kept so that unbind can remove their listeners.
   */
  private View view7f080185;

  private View view7f080194;

  private View view7f080190;

  @UiThread
  public JobSearchResultFragment_ViewBinding(final JobSearchResultFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once with the quoted field name if the id is absent or the view has a
    // different type.
    target.fragJobInfoAddress = Utils.findRequiredViewAsType(source, R.id.frag_job_info_address, "field 'fragJobInfoAddress'", TextView.class);
    target.fragJobInfoSalary = Utils.findRequiredViewAsType(source, R.id.frag_job_info_salary, "field 'fragJobInfoSalary'", TextView.class);
    target.fragJobInfoMore = Utils.findRequiredViewAsType(source, R.id.frag_job_info_more, "field 'fragJobInfoMore'", TextView.class);
    target.fragJobInfoCondition = Utils.findRequiredViewAsType(source, R.id.frag_job_info_condition, "field 'fragJobInfoCondition'", LinearLayout.class);
    target.fragJobSearchResultRecycler = Utils.findRequiredViewAsType(source, R.id.frag_job_search_result_recycler, "field 'fragJobSearchResultRecycler'", RecyclerView.class);
    target.fragJobSearchSwipe = Utils.findRequiredViewAsType(source, R.id.frag_job_search_swipe, "field 'fragJobSearchSwipe'", SwipeRefreshLayout.class);
    // findRequiredView followed by castView lets the same view both fill the field and receive the
    // click listener.
    view = Utils.findRequiredView(source, R.id.frag_job_info_add_rel, "field 'fragJobInfoAddRel' and method 'onClick'");
    target.fragJobInfoAddRel = Utils.castView(view, R.id.frag_job_info_add_rel, "field 'fragJobInfoAddRel'", RelativeLayout.class);
    view7f080185 = view;
    // Clicks that follow each other too quickly are dropped. The view is passed on so that onClick
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_job_info_salary_rel, "field 'fragJobInfoSalaryRel' and method 'onClick'");
    target.fragJobInfoSalaryRel = Utils.castView(view, R.id.frag_job_info_salary_rel, "field 'fragJobInfoSalaryRel'", RelativeLayout.class);
    view7f080194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_job_info_more_rel, "field 'fragJobInfoMoreRel' and method 'onClick'");
    target.fragJobInfoMoreRel = Utils.castView(view, R.id.frag_job_info_more_rel, "field 'fragJobInfoMoreRel'", RelativeLayout.class);
    view7f080190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.frag_job_info_address_iv, "field 'ivAddress'", ImageView.class);
    target.ivSalary = Utils.findRequiredViewAsType(source, R.id.frag_job_info_salary_iv, "field 'ivSalary'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.frag_job_info_more_iv, "field 'ivMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobSearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws instead of running twice.
    this.target = null;

    // Fields are set to null so late callbacks can detect unbinding; searchJobFailed checks
    // fragJobSearchSwipe for this.
    target.fragJobInfoAddress = null;
    target.fragJobInfoSalary = null;
    target.fragJobInfoMore = null;
    target.fragJobInfoCondition = null;
    target.fragJobSearchResultRecycler = null;
    target.fragJobSearchSwipe = null;
    target.fragJobInfoAddRel = null;
    target.fragJobInfoSalaryRel = null;
    target.fragJobInfoMoreRel = null;
    target.ivAddress = null;
    target.ivSalary = null;
    target.ivMore = null;

    // Removing the listeners stops these views from calling back into the fragment after
    // unbinding.
    view7f080185.setOnClickListener(null);
    view7f080185 = null;
    view7f080194.setOnClickListener(null);
    view7f080194 = null;
    view7f080190.setOnClickListener(null);
    view7f080190 = null;
  }
}
