/*
 * Binds a WebActivity to its layout. It finds the back, share, action and apply-entry views, plus
 * the web view, title and error container, by id and stores them in the activity's fields. Clicks
 * on the four tappable views go to the activity's onClick. The web view field uses the WebView
 * class from the com.tencent.smtt.sdk package rather than android.webkit, so the layout must
 * declare that class or the cast fails. unbind runs once; it nulls the fields and removes the four
 * listeners.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.no9.tzoba.R;
import com.tencent.smtt.sdk.WebView;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  /**
   * These names differ from the activity's fields (shareView for ivShare, actionView for
   * tvAction); unbind relies on these references to detach the listeners.
   */
  private View actWebBackView;
  private View shareView;
  private View actionView;
  private View applyEntryView;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // Needs setContentView to have run already, since the decor view is the root of every lookup
    // below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.act_web_back, "field 'actWebBack' and method 'onClick'");
    target.actWebBack = Utils.castView(view, R.id.act_web_back, "field 'actWebBack'", ImageView.class);
    actWebBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType both finds and casts; a view of another class at this id raises an
    // IllegalStateException that names the field.
    target.actWebView = Utils.findRequiredViewAsType(source, R.id.act_web_view, "field 'actWebView'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.act_web_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.act_share, "field 'ivShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_web_action, "field 'tvAction' and method 'onClick'");
    target.tvAction = Utils.castView(view, R.id.act_web_action, "field 'tvAction'", TextView.class);
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_web_apply_entry, "field 'tvApplyEntry' and method 'onClick'");
    target.tvApplyEntry = Utils.castView(view, R.id.act_web_apply_entry, "field 'tvApplyEntry'", TextView.class);
    applyEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // relError gets no click binding; only the four views above forward clicks.
    target.relError = Utils.findRequiredViewAsType(source, R.id.act_web_error, "field 'relError'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actWebBack = null;
    target.actWebView = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.tvAction = null;
    target.tvApplyEntry = null;
    target.relError = null;

    // Removing the listeners releases the anonymous listener objects, each of which holds the
    // activity.
    actWebBackView.setOnClickListener(null);
    actWebBackView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    actionView.setOnClickListener(null);
    actionView = null;
    applyEntryView.setOnClickListener(null);
    applyEntryView = null;
  }
}
