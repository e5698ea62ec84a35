/*
 * Binds the fragment's RecyclerView field to the view with id frag_blur_recycler and clears it
 * again on unbind.
 */
package com.no9.tzoba.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.no9.tzoba.R;

public class JobBlurSearchFragment_ViewBinding implements Unbinder {
  private JobBlurSearchFragment target;

  @UiThread
  public JobBlurSearchFragment_ViewBinding(JobBlurSearchFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or if the view found is not a RecyclerView.
    target.fragBlurRecycler = Utils.findRequiredViewAsType(source, R.id.frag_blur_recycler, "field 'fragBlurRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobBlurSearchFragment target = this.target;
    // A binding can be cleared only once, and a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragBlurRecycler = null;
  }
}
