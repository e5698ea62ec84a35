/*
 * Connects the five view fields of the search landing fragment to their layout ids and routes
 * clicks on frag_delete_recently to its onClick. The clicked view is kept in its own field so that
 * unbind can remove the listener after nulling the fragment's fields.
 */
package com.no9.tzoba.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.no9.tzoba.R;

public class JobHotListorySearchFragment_ViewBinding implements Unbinder {
  private JobHotListorySearchFragment target;

  private View fragDeleteRecentlyView;

  @UiThread
  public JobHotListorySearchFragment_ViewBinding(final JobHotListorySearchFragment target,
      View source) {
    this.target = target;

    target.fragJobHotTv = Utils.findRequiredViewAsType(source, R.id.frag_job_hot_tv, "field 'fragJobHotTv'", TextView.class);
    target.fragJobHotRecycler = Utils.findRequiredViewAsType(source, R.id.frag_job_hot_recycler, "field 'fragJobHotRecycler'", RecyclerView.class);
    target.fragJobRecentlyTv = Utils.findRequiredViewAsType(source, R.id.frag_job_recently_tv, "field 'fragJobRecentlyTv'", TextView.class);
    target.fragJobRecentlyRecycler = Utils.findRequiredViewAsType(source, R.id.frag_job_recently_recycler, "field 'fragJobRecentlyRecycler'", RecyclerView.class);
    // Looked up once as a plain View so that the same object serves both the field cast and the
    // click listener.
    View view = Utils.findRequiredView(source, R.id.frag_delete_recently, "field 'fragDeleteRecently' and method 'onClick'");
    target.fragDeleteRecently = Utils.castView(view, R.id.frag_delete_recently, "field 'fragDeleteRecently'", TextView.class);
    fragDeleteRecentlyView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the
    // previous one, so rapid taps call onClick once.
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
    JobHotListorySearchFragment target = this.target;
    // A binding can be cleared only once, and a repeat unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragJobHotTv = null;
    target.fragJobHotRecycler = null;
    target.fragJobRecentlyTv = null;
    target.fragJobRecentlyRecycler = null;
    target.fragDeleteRecently = null;

    // Detaching the listener stops a late click from calling onClick on a fragment whose view
    // fields are now null.
    fragDeleteRecentlyView.setOnClickListener(null);
    fragDeleteRecentlyView = null;
  }
}
