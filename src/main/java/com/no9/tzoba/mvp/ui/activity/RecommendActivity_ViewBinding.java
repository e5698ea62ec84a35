/*
 * Connects RecommendActivity's view fields to the views in its layout, and sends clicks on the
 * contact icon, the submit button and the back view to the activity's one onClick method. The
 * constructor finds each required view by id, casts it to its field's type and assigns it. It also
 * keeps the three clickable views so unbind can remove their listeners later. unbind may run only
 * once: it clears the fields, detaches the listeners and drops the activity reference.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.no9.tzoba.R;

public class RecommendActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to refuse a second call.
   */
  private RecommendActivity target;

  /**
   * Clickable views are held only so unbind can detach their listeners.
   */
  private View view7f0800b8;

  private View view7f0800be;

  private View view7f0800b7;

  @UiThread
  public RecommendActivity_ViewBinding(RecommendActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
    this.target = target;

    View view;
    target.actMessageTitle = Utils.findRequiredViewAsType(source, R.id.act_message_title, "field 'actMessageTitle'", TextView.class);
    target.actRecommendName = Utils.findRequiredViewAsType(source, R.id.act_recommend_name, "field 'actRecommendName'", EditText.class);
    // Fetched as a plain View first so it can both fill the field and receive a listener; a
    // missing id or a wrong type fails with an exception naming the field.
    view = Utils.findRequiredView(source, R.id.act_recommend_contract_icon, "field 'actRecommendContractIcon' and method 'onClick'");
    target.actRecommendContractIcon = Utils.castView(view, R.id.act_recommend_contract_icon, "field 'actRecommendContractIcon'", ImageView.class);
    view7f0800b8 = view;
    // The debouncing listener drops a repeat click that arrives in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.actRecommendPhone = Utils.findRequiredViewAsType(source, R.id.act_recommend_phone, "field 'actRecommendPhone'", EditText.class);
    target.actRecommendIntention = Utils.findRequiredViewAsType(source, R.id.act_recommend_intention, "field 'actRecommendIntention'", EditText.class);
    target.actRecommendNotice = Utils.findRequiredViewAsType(source, R.id.act_recommend_notice, "field 'actRecommendNotice'", TextView.class);
    target.actRecommendSexType = Utils.findRequiredViewAsType(source, R.id.act_recommend_sex_type, "field 'actRecommendSexType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_recommend_submit_apply, "field 'actRecommendSubmitApply' and method 'onClick'");
    target.actRecommendSubmitApply = Utils.castView(view, R.id.act_recommend_submit_apply, "field 'actRecommendSubmitApply'", TextView.class);
    view7f0800be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back view has no field in the activity, so it is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.act_recommend_back, "method 'onClick'");
    view7f0800b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendActivity target = this.target;
    // A repeated unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actMessageTitle = null;
    target.actRecommendName = null;
    target.actRecommendContractIcon = null;
    target.actRecommendPhone = null;
    target.actRecommendIntention = null;
    target.actRecommendNotice = null;
    target.actRecommendSexType = null;
    target.actRecommendSubmitApply = null;

    // The anonymous listeners capture the activity, so removing them stops the views from reaching
    // it after unbinding.
    view7f0800b8.setOnClickListener(null);
    view7f0800b8 = null;
    view7f0800be.setOnClickListener(null);
    view7f0800be = null;
    view7f0800b7.setOnClickListener(null);
    view7f0800b7 = null;
  }
}
