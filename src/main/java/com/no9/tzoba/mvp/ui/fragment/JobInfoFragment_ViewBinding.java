/*
 * Connects a JobInfoFragment to the views of an inflated layout, and later disconnects it. The
 * constructor looks up each required id under the source view and casts it to the type of the
 * fragment field it fills. It also sends clicks on five of those views to the fragment's single
 * onClick method, keeping its own reference to each of them. unbind clears every field it set and
 * removes those five listeners. It may run only once after construction, because a second call
 * throws.
 */
package com.no9.tzoba.mvp.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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

import com.google.android.material.appbar.AppBarLayout;
import com.no9.tzoba.R;
import com.no9.tzoba.mvp.ui.customview.ConvenientBanner;
import com.no9.tzoba.mvp.ui.customview.RiseNumberTextView;
import com.no9.tzoba.mvp.ui.customview.TextBannerView;

public class JobInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; unbind sets it back to null, and null marks the
   * binding as already cleared.
   */
  private JobInfoFragment target;

  /**
   * The five clickable views are kept here so unbind can remove their listeners even after it has
   * nulled the fragment's own fields.
   */
  private View fragSearchOptionView;

  private View fragJobSearchView;

  private View fragJobInfoAddRelView;

  private View fragJobInfoSalaryRelView;

  private View fragJobInfoMoreRelView;

  @UiThread
  public JobInfoFragment_ViewBinding(final JobInfoFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing under source, ButterKnife fails with an exception that quotes this
    // description string. The view found here serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.frag_search_option, "field 'fragSearchOption' and method 'onClick'");
    // castView checks that the found view really is a CheckBox before it is stored. A type
    // mismatch fails here instead of at some later use.
    target.fragSearchOption = Utils.castView(view, R.id.frag_search_option, "field 'fragSearchOption'", CheckBox.class);
    fragSearchOptionView = view;
    // The debouncing listener shares a single enabled flag across all its instances and re-enables
    // it on the next main-thread pass. Two taps in the same pass, even on two different bound
    // views, reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, so one handler on the fragment serves all five clickable
        // views.
        target.onClick(p0);
      }
    });
    // The search EditText gets a click listener, not a text listener, so tapping the field calls
    // onClick while typing into it does not.
    view = Utils.findRequiredView(source, R.id.frag_job_search, "field 'fragJobSearch' and method 'onClick'");
    target.fragJobSearch = Utils.castView(view, R.id.frag_job_search, "field 'fragJobSearch'", EditText.class);
    fragJobSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step. No reference to them is kept
    // here, because unbind has no listener to detach from them.
    target.fragJobInfoBanner = Utils.findRequiredViewAsType(source, R.id.frag_job_info_banner, "field 'fragJobInfoBanner'", ConvenientBanner.class);
    // Stored as a plain View, so no type check is applied to it.
    target.vTitleBigMask = Utils.findRequiredView(source, R.id.v_title_big_mask, "field 'vTitleBigMask'");
    target.fragJobInfoAddress = Utils.findRequiredViewAsType(source, R.id.frag_job_info_address, "field 'fragJobInfoAddress'", TextView.class);
    target.fragJobInfoSalary = Utils.findRequiredViewAsType(source, R.id.frag_job_info_salary, "field 'fragJobInfoSalary'", TextView.class);
    target.fragJobInfoMore = Utils.findRequiredViewAsType(source, R.id.frag_job_info_more, "field 'fragJobInfoMore'", TextView.class);
    target.fragJobInfoCondition = Utils.findRequiredViewAsType(source, R.id.frag_job_info_condition, "field 'fragJobInfoCondition'", LinearLayout.class);
    target.fragAppBar = Utils.findRequiredViewAsType(source, R.id.frag_app_bar, "field 'fragAppBar'", AppBarLayout.class);
    target.jobInfoRecycler = Utils.findRequiredViewAsType(source, R.id.frag_job_recycler, "field 'jobInfoRecycler'", RecyclerView.class);
    target.jobInfoSwipe = Utils.findRequiredViewAsType(source, R.id.frag_job_info_swipe, "field 'jobInfoSwipe'", SwipeRefreshLayout.class);
    target.relInfo = Utils.findRequiredViewAsType(source, R.id.frag_job_info_rel, "field 'relInfo'", LinearLayout.class);
    target.textBannerView = Utils.findRequiredViewAsType(source, R.id.frag_job_info_text_banner, "field 'textBannerView'", TextBannerView.class);
    // These four day, hour, minute and second fields use the frag_job_* ids. A second set below
    // uses the frag_job_info_* ids, and both sets must exist in the layout.
    target.fragJobDay = Utils.findRequiredViewAsType(source, R.id.frag_job_day, "field 'fragJobDay'", TextView.class);
    target.fragJobHour = Utils.findRequiredViewAsType(source, R.id.frag_job_hour, "field 'fragJobHour'", TextView.class);
    target.fragJobMinute = Utils.findRequiredViewAsType(source, R.id.frag_job_minute, "field 'fragJobMinute'", TextView.class);
    target.fragJobSecond = Utils.findRequiredViewAsType(source, R.id.frag_job_second, "field 'fragJobSecond'", TextView.class);
    target.fragTotalBounty = Utils.findRequiredViewAsType(source, R.id.frag_total_bounty, "field 'fragTotalBounty'", RiseNumberTextView.class);
    target.fragTotalAlreadyReceived = Utils.findRequiredViewAsType(source, R.id.frag_total_already_received, "field 'fragTotalAlreadyReceived'", RiseNumberTextView.class);
    target.fragJobTotal = Utils.findRequiredViewAsType(source, R.id.frag_job_total, "field 'fragJobTotal'", RiseNumberTextView.class);
    target.fragJobEntry = Utils.findRequiredViewAsType(source, R.id.frag_job_entry, "field 'fragJobEntry'", RiseNumberTextView.class);
    target.fragJobInfoStatLinear = Utils.findRequiredViewAsType(source, R.id.frag_job_info_stat_linear, "field 'fragJobInfoStatLinear'", LinearLayout.class);
    target.fragJobInfoDay = Utils.findRequiredViewAsType(source, R.id.frag_job_info_day, "field 'fragJobInfoDay'", TextView.class);
    target.fragJobInfoHour = Utils.findRequiredViewAsType(source, R.id.frag_job_info_hour, "field 'fragJobInfoHour'", TextView.class);
    target.fragJobInfoMinute = Utils.findRequiredViewAsType(source, R.id.frag_job_info_minute, "field 'fragJobInfoMinute'", TextView.class);
    target.fragJobInfoSecond = Utils.findRequiredViewAsType(source, R.id.frag_job_info_second, "field 'fragJobInfoSecond'", TextView.class);
    // The add, salary and more rows follow the same find, cast, remember and listen pattern as the
    // search views above.
    view = Utils.findRequiredView(source, R.id.frag_job_info_add_rel, "field 'fragJobInfoAddRel' and method 'onClick'");
    target.fragJobInfoAddRel = Utils.castView(view, R.id.frag_job_info_add_rel, "field 'fragJobInfoAddRel'", RelativeLayout.class);
    fragJobInfoAddRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_job_info_salary_rel, "field 'fragJobInfoSalaryRel' and method 'onClick'");
    target.fragJobInfoSalaryRel = Utils.castView(view, R.id.frag_job_info_salary_rel, "field 'fragJobInfoSalaryRel'", RelativeLayout.class);
    fragJobInfoSalaryRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_job_info_more_rel, "field 'fragJobInfoMoreRel' and method 'onClick'");
    target.fragJobInfoMoreRel = Utils.castView(view, R.id.frag_job_info_more_rel, "field 'fragJobInfoMoreRel'", RelativeLayout.class);
    fragJobInfoMoreRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linearFlipper = Utils.findRequiredViewAsType(source, R.id.frag_job_info_fillper_linear, "field 'linearFlipper'", LinearLayout.class);
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.frag_job_info_address_iv, "field 'ivAddress'", ImageView.class);
    target.ivSalary = Utils.findRequiredViewAsType(source, R.id.frag_job_info_salary_iv, "field 'ivSalary'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.frag_job_info_more_iv, "field 'ivMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Works on a local copy so the field can be cleared first while the fields of the old target
    // are still reachable.
    JobInfoFragment target = this.target;
    // A second unbind, or an unbind without a target, stops here instead of nulling a fragment
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before anything else means any later unbind call fails at the check above.
    this.target = null;

    // Nulling each field drops the fragment's hold on these views. Without it, the views would
    // stay reachable for as long as the fragment object lives.
    target.fragSearchOption = null;
    target.fragJobSearch = null;
    target.fragJobInfoBanner = null;
    target.vTitleBigMask = null;
    target.fragJobInfoAddress = null;
    target.fragJobInfoSalary = null;
    target.fragJobInfoMore = null;
    target.fragJobInfoCondition = null;
    target.fragAppBar = null;
    target.jobInfoRecycler = null;
    target.jobInfoSwipe = null;
    target.relInfo = null;
    target.textBannerView = null;
    target.fragJobDay = null;
    target.fragJobHour = null;
    target.fragJobMinute = null;
    target.fragJobSecond = null;
    target.fragTotalBounty = null;
    target.fragTotalAlreadyReceived = null;
    target.fragJobTotal = null;
    target.fragJobEntry = null;
    target.fragJobInfoStatLinear = null;
    target.fragJobInfoDay = null;
    target.fragJobInfoHour = null;
    target.fragJobInfoMinute = null;
    target.fragJobInfoSecond = null;
    target.fragJobInfoAddRel = null;
    target.fragJobInfoSalaryRel = null;
    target.fragJobInfoMoreRel = null;
    target.linearFlipper = null;
    target.ivAddress = null;
    target.ivSalary = null;
    target.ivMore = null;

    // Each anonymous listener captures the final target, so the view keeps a path back to the
    // fragment until its listener is replaced with null.
    fragSearchOptionView.setOnClickListener(null);
    // After being nulled, these fields cannot be used again. A new binding object is needed to
    // attach the fragment to a fresh layout.
    fragSearchOptionView = null;
    fragJobSearchView.setOnClickListener(null);
    fragJobSearchView = null;
    fragJobInfoAddRelView.setOnClickListener(null);
    fragJobInfoAddRelView = null;
    fragJobInfoSalaryRelView.setOnClickListener(null);
    fragJobInfoSalaryRelView = null;
    fragJobInfoMoreRelView.setOnClickListener(null);
    fragJobInfoMoreRelView = null;
  }
}
