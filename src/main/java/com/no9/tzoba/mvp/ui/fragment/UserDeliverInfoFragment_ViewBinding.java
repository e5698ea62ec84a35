/*
 * Connects the views of UserDeliverInfoFragment's layout to the fragment's fields and routes
 * clicks on six of them to the fragment's single onClick method. The constructor looks up each
 * view by resource id inside the given source view and casts it to the field's type. For each
 * clickable view it also keeps the view in a private field and attaches a debouncing listener.
 * unbind reverses this: it clears the fragment's fields, then detaches each listener through the
 * kept views and drops them. The constructor runs first, and unbind works only once per instance.
 */
package com.no9.tzoba.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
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

public class UserDeliverInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private UserDeliverInfoFragment target;

  /**
   * Each of these six fields keeps one clickable view so unbind can still remove its click
   * listener after the fragment's own field has been nulled.
   */
  private View view2131230968;

  private View view2131230960;

  private View view2131230962;

  private View view2131230964;

  private View view2131230966;

  private View view2131230972;

  /**
   * Every lookup is required: if the source has no view with the id, or the view has the wrong
   * type, the lookup throws and the description string names the field (and method) in the
   * message. So the layout must contain all fourteen bound views.
   */
  @UiThread
  public UserDeliverInfoFragment_ViewBinding(final UserDeliverInfoFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is fetched untyped first so the same instance can be cast
    // into the fragment field and also kept for unbinding.
    View view;
    target.fragUserDeliverAvatar = Utils.findRequiredViewAsType(source, R.id.frag_user_deliver_avatar, "field 'fragUserDeliverAvatar'", ImageView.class);
    target.fragUserDeliverName = Utils.findRequiredViewAsType(source, R.id.frag_user_deliver_name, "field 'fragUserDeliverName'", TextView.class);
    target.fragUserDeliverPostname = Utils.findRequiredViewAsType(source, R.id.frag_user_deliver_postname, "field 'fragUserDeliverPostname'", TextView.class);
    target.fragUserDeliverVip = Utils.findRequiredViewAsType(source, R.id.frag_user_deliver_vip, "field 'fragUserDeliverVip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frag_user_deliver_editor_resume, "field 'fragUserDeliverEditorResume' and method 'onClick'");
    target.fragUserDeliverEditorResume = Utils.castView(view, R.id.frag_user_deliver_editor_resume, "field 'fragUserDeliverEditorResume'", TextView.class);
    view2131230968 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a quick
    // double tap reaches the fragment once. The clicked view is passed through, so the single
    // onClick handler receives whichever of the six views was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fragUserDeliverBoost = Utils.findRequiredViewAsType(source, R.id.frag_user_deliver_boost, "field 'fragUserDeliverBoost'", TextView.class);
    target.fragDeliverDetailRecycler = Utils.findRequiredViewAsType(source, R.id.frag_deliver_detail_recycler, "field 'fragDeliverDetailRecycler'", RecyclerView.class);
    target.fragDeliverDetailSwipe = Utils.findRequiredViewAsType(source, R.id.frag_deliver_detail_swipe, "field 'fragDeliverDetailSwipe'", SwipeRefreshLayout.class);
    // Field name and resource id differ here (relSelector versus frag_user_deliver_rel), so search
    // by the id when editing the layout.
    target.relSelector = Utils.findRequiredViewAsType(source, R.id.frag_user_deliver_rel, "field 'relSelector'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.frag_deliver_record_total, "field 'fragDeliverRecordTotal' and method 'onClick'");
    target.fragDeliverRecordTotal = Utils.castView(view, R.id.frag_deliver_record_total, "field 'fragDeliverRecordTotal'", TextView.class);
    view2131230960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_deliver_record_checked, "field 'fragDeliverRecordChecked' and method 'onClick'");
    target.fragDeliverRecordChecked = Utils.castView(view, R.id.frag_deliver_record_checked, "field 'fragDeliverRecordChecked'", TextView.class);
    view2131230962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_deliver_record_boosted, "field 'fragDeliverRecordBoosted' and method 'onClick'");
    target.fragDeliverRecordBoosted = Utils.castView(view, R.id.frag_deliver_record_boosted, "field 'fragDeliverRecordBoosted'", TextView.class);
    view2131230964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_deliver_record_appropriate, "field 'fragDeliverRecordAppropriate' and method 'onClick'");
    target.fragDeliverRecordAppropriate = Utils.castView(view, R.id.frag_deliver_record_appropriate, "field 'fragDeliverRecordAppropriate'", TextView.class);
    view2131230966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_deliver_record_inappropriat, "field 'fragDeliverRecordInappropriat' and method 'onClick'");
    target.fragDeliverRecordInappropriat = Utils.castView(view, R.id.frag_deliver_record_inappropriat, "field 'fragDeliverRecordInappropriat'", TextView.class);
    view2131230972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the fragment's fields before the listeners. A second call finds target null and throws
   * IllegalStateException instead of running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserDeliverInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragUserDeliverAvatar = null;
    target.fragUserDeliverName = null;
    target.fragUserDeliverPostname = null;
    target.fragUserDeliverVip = null;
    target.fragUserDeliverEditorResume = null;
    target.fragUserDeliverBoost = null;
    target.fragDeliverDetailRecycler = null;
    target.fragDeliverDetailSwipe = null;
    target.relSelector = null;
    target.fragDeliverRecordTotal = null;
    target.fragDeliverRecordChecked = null;
    target.fragDeliverRecordBoosted = null;
    target.fragDeliverRecordAppropriate = null;
    target.fragDeliverRecordInappropriat = null;

    // Removing each listener drops the anonymous class's captured reference to the fragment, so
    // these views no longer keep it reachable.
    view2131230968.setOnClickListener(null);
    view2131230968 = null;
    view2131230960.setOnClickListener(null);
    view2131230960 = null;
    view2131230962.setOnClickListener(null);
    view2131230962 = null;
    view2131230964.setOnClickListener(null);
    view2131230964 = null;
    view2131230966.setOnClickListener(null);
    view2131230966 = null;
    view2131230972.setOnClickListener(null);
    view2131230972 = null;
  }
}
