/*
 * Binds UserFragment's views to its fields and sends clicks on fifteen views to the fragment's
 * single onClick method, using ButterKnife's Unbinder contract. The constructor looks up each view
 * in the given source layout and casts it where a typed field needs it. It also keeps a private
 * reference to every clickable view, so that unbind can later detach that view's listener. unbind
 * works once after construction: it nulls the fragment's view fields, clears each stored listener
 * and drops the references, and any second call throws.
 */
package com.no9.tzoba.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.no9.tzoba.R;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets this to null, which also marks the binding
   * as released.
   */
  private UserFragment target;

  /**
   * Each of these View fields holds one clickable view found by the constructor. It is kept only
   * so unbind can remove the view's click listener, and is not otherwise used here.
   */
  private View view7f0801ba;

  private View view7f0801bf;

  private View view7f0801c0;

  private View view7f0801cd;

  private View view7f0801b9;

  private View view7f0801be;

  private View view7f0801bd;

  private View view7f0801c3;

  private View view7f0801ce;

  private View view7f0801cf;

  private View view7f0801ac;

  private View view7f0801c4;

  private View view7f0801b8;

  private View view7f0801b7;

  private View view7f0801d0;

  /**
   * Looks up every required view in source. If an id is absent, findRequiredView fails with an
   * exception that uses the description string to name the field or method, so a layout missing
   * any of these ids cannot be bound.
   */
  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is fetched as a plain View, then cast to its
    // field type. The same reference is stored for unbind.
    view = Utils.findRequiredView(source, R.id.frag_user_info_avatar, "field 'fragUserInfoAvatar' and method 'onClick'");
    target.fragUserInfoAvatar = Utils.castView(view, R.id.frag_user_info_avatar, "field 'fragUserInfoAvatar'", ImageView.class);
    view7f0801ba = view;
    // The listener forwards the clicked view to onClick, so the fragment tells these targets apart
    // by the view's id rather than by separate handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_user_info_name, "field 'fragUserInfoName' and method 'onClick'");
    target.fragUserInfoName = Utils.castView(view, R.id.frag_user_info_name, "field 'fragUserInfoName'", TextView.class);
    view7f0801bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_user_info_post_name, "field 'fragUserInfoPostName' and method 'onClick'");
    target.fragUserInfoPostName = Utils.castView(view, R.id.frag_user_info_post_name, "field 'fragUserInfoPostName'", TextView.class);
    view7f0801c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_user_vip, "field 'fragUserVip' and method 'onClick'");
    target.fragUserVip = Utils.castView(view, R.id.frag_user_vip, "field 'fragUserVip'", ImageView.class);
    view7f0801cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_user_info_apply_entry, "field 'fragUserInfoApplyEntry' and method 'onClick'");
    target.fragUserInfoApplyEntry = Utils.castView(view, R.id.frag_user_info_apply_entry, "field 'fragUserInfoApplyEntry'", TextView.class);
    view7f0801b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_user_info_login_tv, "field 'fragUserInfoLoginTv' and method 'onClick'");
    target.fragUserInfoLoginTv = Utils.castView(view, R.id.frag_user_info_login_tv, "field 'fragUserInfoLoginTv'", TextView.class);
    view7f0801be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views only display data and take no clicks, so each is found and cast in one step and
    // no reference is kept for unbind.
    target.fragUserTotalBounty = Utils.findRequiredViewAsType(source, R.id.frag_user_total_bounty, "field 'fragUserTotalBounty'", TextView.class);
    target.fragUserUsedBounty = Utils.findRequiredViewAsType(source, R.id.frag_user_used_bounty, "field 'fragUserUsedBounty'", TextView.class);
    target.fragUserCountDown = Utils.findRequiredViewAsType(source, R.id.frag_user_count_down, "field 'fragUserCountDown'", TextView.class);
    target.fragUserInfoBountyLinear = Utils.findRequiredViewAsType(source, R.id.frag_user_info_bounty_linear, "field 'fragUserInfoBountyLinear'", LinearLayout.class);
    target.fragUserInfoVip = Utils.findRequiredViewAsType(source, R.id.frag_user_info_vip, "field 'fragUserInfoVip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frag_user_info_dredge_vip, "field 'fragUserInfoDredgeVip' and method 'onClick'");
    target.fragUserInfoDredgeVip = Utils.castView(view, R.id.frag_user_info_dredge_vip, "field 'fragUserInfoDredgeVip'", TextView.class);
    view7f0801bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_user_info_vip_rel, "field 'fragUserInfoVipRel' and method 'onClick'");
    target.fragUserInfoVipRel = Utils.castView(view, R.id.frag_user_info_vip_rel, "field 'fragUserInfoVipRel'", RelativeLayout.class);
    view7f0801c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // divView is bound as a plain View with no cast, so a view of any type under that id is
    // accepted.
    target.divView = Utils.findRequiredView(source, R.id.frag_user_info_div, "field 'divView'");
    target.tvLady = Utils.findRequiredViewAsType(source, R.id.frag_user_info_tv_lady, "field 'tvLady'", TextView.class);
    target.ivGay = Utils.findRequiredViewAsType(source, R.id.frag_user_gay, "field 'ivGay'", ImageView.class);
    // From here on the views only receive clicks and have no field in the fragment, so the code
    // sets only the listener and the reference for unbind.
    view = Utils.findRequiredView(source, R.id.frag_user_wallet_linear, "method 'onClick'");
    view7f0801ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_user_apartment_linear, "method 'onClick'");
    view7f0801ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_user_wallet_setting, "method 'onClick'");
    view7f0801cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_user_lady_linear, "method 'onClick'");
    view7f0801c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_user_gay_linear, "method 'onClick'");
    view7f0801b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_user_gay_lin, "method 'onClick'");
    view7f0801b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_video_resume, "method 'onClick'");
    view7f0801d0 = view;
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
    // The target is read into a local before the field is cleared, so the fragment's fields can
    // still be nulled after the binding is marked released.
    UserFragment target = this.target;
    // A repeated unbind throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view hierarchy be released while the
    // fragment object itself lives on.
    target.fragUserInfoAvatar = null;
    target.fragUserInfoName = null;
    target.fragUserInfoPostName = null;
    target.fragUserVip = null;
    target.fragUserInfoApplyEntry = null;
    target.fragUserInfoLoginTv = null;
    target.fragUserTotalBounty = null;
    target.fragUserUsedBounty = null;
    target.fragUserCountDown = null;
    target.fragUserInfoBountyLinear = null;
    target.fragUserInfoVip = null;
    target.fragUserInfoDredgeVip = null;
    target.fragUserInfoVipRel = null;
    target.divView = null;
    target.tvLady = null;
    target.ivGay = null;

    // Each stored view loses its listener, because the anonymous listener holds the fragment and
    // would keep it reachable from the view. The reference is then dropped.
    view7f0801ba.setOnClickListener(null);
    view7f0801ba = null;
    view7f0801bf.setOnClickListener(null);
    view7f0801bf = null;
    view7f0801c0.setOnClickListener(null);
    view7f0801c0 = null;
    view7f0801cd.setOnClickListener(null);
    view7f0801cd = null;
    view7f0801b9.setOnClickListener(null);
    view7f0801b9 = null;
    view7f0801be.setOnClickListener(null);
    view7f0801be = null;
    view7f0801bd.setOnClickListener(null);
    view7f0801bd = null;
    view7f0801c3.setOnClickListener(null);
    view7f0801c3 = null;
    view7f0801ce.setOnClickListener(null);
    view7f0801ce = null;
    view7f0801ac.setOnClickListener(null);
    view7f0801ac = null;
    view7f0801cf.setOnClickListener(null);
    view7f0801cf = null;
    view7f0801c4.setOnClickListener(null);
    view7f0801c4 = null;
    view7f0801b8.setOnClickListener(null);
    view7f0801b8 = null;
    view7f0801b7.setOnClickListener(null);
    view7f0801b7 = null;
    view7f0801d0.setOnClickListener(null);
    view7f0801d0 = null;
  }
}
