/*
 * Connects ViewVideoActivity to its layout and reverses that connection in unbind. The constructor
 * looks up the video view and status label by id, then gives the close, retake and delete views
 * click listeners that forward to onViewClicked. The "required" lookups carry the quoted field or
 * method name, so a missing view or wrong type fails during binding with that name.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.no9.tzoba.R;
import com.no9.tzoba.camera.widget.VideoPreviewView;

public class ViewVideoActivity_ViewBinding implements Unbinder {
  private ViewVideoActivity target;

  /**
   * Kept so unbind can detach each listener.
   */
  private View ivCloseView;
  private View btnRetakeView;
  private View btnDeleteView;

  @UiThread
  public ViewVideoActivity_ViewBinding(ViewVideoActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewVideoActivity_ViewBinding(final ViewVideoActivity target, View source) {
    this.target = target;

    View view;
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", VideoPreviewView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'mTvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRetake, "method 'onViewClicked'");
    btnRetakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDelete, "method 'onViewClicked'");
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewVideoActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it from reaching the views after unbinding.
    target.mVideoView = null;
    target.mTvStatus = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btnRetakeView.setOnClickListener(null);
    btnRetakeView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
