/*
 * Finds the thirteen view fields of PostionDetailActivity by id and type, then attaches debounced
 * click listeners to three more views (back, share and deliver) that have no fields and only
 * forward to onClick. The one-argument constructor searches from the window's decor view, so it
 * can find the views only after the activity's content is in place. The three clickable views are
 * kept in view2131230891, view2131230901 and view2131230893 only so that unbind can remove their
 * listeners. unbind nulls every field and clears every listener, and it throws if it is called a
 * second time.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.no9.tzoba.R;

public class PostionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private PostionDetailActivity target;

  private View view2131230891;

  private View view2131230901;

  private View view2131230893;

  @UiThread
  public PostionDetailActivity_ViewBinding(PostionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostionDetailActivity_ViewBinding(final PostionDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or is not of the given class; the
    // quoted field description goes into that error message.
    target.actPositionDetailFlash = Utils.findRequiredViewAsType(source, R.id.act_position_detail_flash, "field 'actPositionDetailFlash'", ImageView.class);
    target.actPositionDetailJobName = Utils.findRequiredViewAsType(source, R.id.act_position_detail_job_name, "field 'actPositionDetailJobName'", TextView.class);
    target.actPositionDetailSalary = Utils.findRequiredViewAsType(source, R.id.act_position_detail_salary, "field 'actPositionDetailSalary'", TextView.class);
    target.actPositionDetailRadishCorn = Utils.findRequiredViewAsType(source, R.id.act_position_detail_radish_corn, "field 'actPositionDetailRadishCorn'", TextView.class);
    target.actPositionDetailAddressDegree = Utils.findRequiredViewAsType(source, R.id.act_position_detail_address_degree, "field 'actPositionDetailAddressDegree'", TextView.class);
    target.actPositionDetailRecycler = Utils.findRequiredViewAsType(source, R.id.act_position_detail_recycler, "field 'actPositionDetailRecycler'", RecyclerView.class);
    target.actPositionCompanyLogo = Utils.findRequiredViewAsType(source, R.id.act_position_company_logo, "field 'actPositionCompanyLogo'", ImageView.class);
    target.actPositionCompanyName = Utils.findRequiredViewAsType(source, R.id.act_position_company_name, "field 'actPositionCompanyName'", TextView.class);
    target.actPositionCompanyPeople = Utils.findRequiredViewAsType(source, R.id.act_position_company_people, "field 'actPositionCompanyPeople'", TextView.class);
    target.actPositionDetailClassify = Utils.findRequiredViewAsType(source, R.id.act_position_detail_classify, "field 'actPositionDetailClassify'", TextView.class);
    target.actPositionCompanyAddress = Utils.findRequiredViewAsType(source, R.id.act_position_company_address, "field 'actPositionCompanyAddress'", TextView.class);
    target.actPositionDetailDescribe = Utils.findRequiredViewAsType(source, R.id.act_position_detail_describe, "field 'actPositionDetailDescribe'", TextView.class);
    target.actPositionDetailRequire = Utils.findRequiredViewAsType(source, R.id.act_position_detail_require, "field 'actPositionDetailRequire'", TextView.class);
    // The local view variable is reused for each clickable view, so the matching field must be
    // assigned before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.act_position_detail_back, "method 'onClick'");
    view2131230891 = view;
    // The listener passes the clicked view p0 through, letting the activity's single onClick
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_position_detail_share, "method 'onClick'");
    view2131230901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_position_detail_deliver, "method 'onClick'");
    view2131230893 = view;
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
    // The local copy keeps the activity reachable so its fields can be nulled after this.target
    // has been cleared.
    PostionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actPositionDetailFlash = null;
    target.actPositionDetailJobName = null;
    target.actPositionDetailSalary = null;
    target.actPositionDetailRadishCorn = null;
    target.actPositionDetailAddressDegree = null;
    target.actPositionDetailRecycler = null;
    target.actPositionCompanyLogo = null;
    target.actPositionCompanyName = null;
    target.actPositionCompanyPeople = null;
    target.actPositionDetailClassify = null;
    target.actPositionCompanyAddress = null;
    target.actPositionDetailDescribe = null;
    target.actPositionDetailRequire = null;

    // Each listener is detached before its field is nulled, because the field is the only
    // remaining reference to the view.
    view2131230891.setOnClickListener(null);
    view2131230891 = null;
    view2131230901.setOnClickListener(null);
    view2131230901 = null;
    view2131230893.setOnClickListener(null);
    view2131230893 = null;
  }
}
