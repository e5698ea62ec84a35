/*
 * Fills DescribeWorkActivity's four view fields by id under a root view. Clicks on the back and
 * save views go to its onClick(View), which receives the clicked view and tells the two apart by
 * id. Each lookup throws when an id is missing or the view has the wrong type, and the quoted text
 * names what failed. unbind nulls the fields, removes both listeners, and can run only once.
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

public class DescribeWorkActivity_ViewBinding implements Unbinder {
  private DescribeWorkActivity target;

  private View actDescribeBackView;

  private View actDescribeSaveView;

  @UiThread
  public DescribeWorkActivity_ViewBinding(DescribeWorkActivity target) {
    // The decor view is the root, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DescribeWorkActivity_ViewBinding(final DescribeWorkActivity target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click target, so it is found once as a View, cast for the
    // field, and kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.act_describe_back, "field 'actDescribeBack' and method 'onClick'");
    target.actDescribeBack = Utils.castView(view, R.id.act_describe_back, "field 'actDescribeBack'", TextView.class);
    actDescribeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onClick's switch on getId can choose between back
        // and save.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_describe_save, "field 'actDescribeSave' and method 'onClick'");
    target.actDescribeSave = Utils.castView(view, R.id.act_describe_save, "field 'actDescribeSave'", TextView.class);
    actDescribeSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views take no clicks, so they are only looked up and cast.
    target.actDescribeWorkEt = Utils.findRequiredViewAsType(source, R.id.act_describe_work_et, "field 'actDescribeWorkEt'", EditText.class);
    target.actDescribeTotalTv = Utils.findRequiredViewAsType(source, R.id.act_describe_total_tv, "field 'actDescribeTotalTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DescribeWorkActivity target = this.target;
    // target is cleared before any field is nulled, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actDescribeBack = null;
    target.actDescribeSave = null;
    target.actDescribeWorkEt = null;
    target.actDescribeTotalTv = null;

    // Removing the listeners drops their references to the activity, which the views would
    // otherwise keep.
    actDescribeBackView.setOnClickListener(null);
    actDescribeBackView = null;
    actDescribeSaveView.setOnClickListener(null);
    actDescribeSaveView = null;
  }
}
