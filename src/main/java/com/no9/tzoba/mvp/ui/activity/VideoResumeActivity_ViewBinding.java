/*
 * Connects VideoResumeActivity's annotated fields to views in its layout and routes clicks from
 * six of them to onViewClicked. The constructor looks each id up under the given root and assigns
 * the typed view to the activity; a lookup fails if the id is missing or the view has another
 * type. Clickable views are also kept in fields here so unbind can detach their listeners. unbind
 * may run once, after which the activity's view fields are null.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.no9.tzoba.camera.widget.CameraView;
import com.no9.tzoba.camera.widget.CircularProgressView;
import com.no9.tzoba.camera.widget.FocusImageView;

public class VideoResumeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  private VideoResumeActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View actSettingBackView;

  private View ivReverseLensView;

  private View mCaptureView;

  private View ivRetakeView;

  private View ivSaveVideoView;

  private View btnGoShootingView;

  @UiThread
  public VideoResumeActivity_ViewBinding(VideoResumeActivity target) {
    // Using the window's decor view as root lets any view in the activity's layout be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoResumeActivity_ViewBinding(final VideoResumeActivity target, View source) {
    this.target = target;

    View view;
    target.mActMessageTitle = Utils.findRequiredViewAsType(source, R.id.act_message_title, "field 'mActMessageTitle'", TextView.class);
    // Clickable views are found first and cast afterwards because the untyped View is also needed
    // for the listener; the text names both field and method for the error message.
    view = Utils.findRequiredView(source, R.id.act_setting_back, "field 'mActSettingBack' and method 'onViewClicked'");
    target.mActSettingBack = Utils.castView(view, R.id.act_setting_back, "field 'mActSettingBack'", ImageView.class);
    actSettingBackView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so rapid
    // repeats on a bound button are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'mCameraView'", CameraView.class);
    view = Utils.findRequiredView(source, R.id.ivReverseLens, "field 'mIvReverseLens' and method 'onViewClicked'");
    target.mIvReverseLens = Utils.castView(view, R.id.ivReverseLens, "field 'mIvReverseLens'", ImageView.class);
    ivReverseLensView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCapture, "field 'mCapture' and method 'onViewClicked'");
    target.mCapture = Utils.castView(view, R.id.mCapture, "field 'mCapture'", CircularProgressView.class);
    mCaptureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRetake, "field 'mIvRetake' and method 'onViewClicked'");
    target.mIvRetake = Utils.castView(view, R.id.ivRetake, "field 'mIvRetake'", ImageView.class);
    ivRetakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSaveVideo, "field 'mIvSaveVideo' and method 'onViewClicked'");
    target.mIvSaveVideo = Utils.castView(view, R.id.ivSaveVideo, "field 'mIvSaveVideo'", ImageView.class);
    ivSaveVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGoShooting, "field 'mBtnGoShooting' and method 'onViewClicked'");
    target.mBtnGoShooting = Utils.castView(view, R.id.btnGoShooting, "field 'mBtnGoShooting'", Button.class);
    btnGoShootingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and typed in a single step.
    target.mLlIntroduction = Utils.findRequiredViewAsType(source, R.id.llIntroduction, "field 'mLlIntroduction'", LinearLayout.class);
    target.mRlBar = Utils.findRequiredViewAsType(source, R.id.rlBar, "field 'mRlBar'", RelativeLayout.class);
    target.mFlCamera = Utils.findRequiredViewAsType(source, R.id.flCamera, "field 'mFlCamera'", FrameLayout.class);
    target.mFocus = Utils.findRequiredViewAsType(source, R.id.focusImageView, "field 'mFocus'", FocusImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoResumeActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected with the layout even while the activity
    // object lives on.
    target.mActMessageTitle = null;
    target.mActSettingBack = null;
    target.mCameraView = null;
    target.mIvReverseLens = null;
    target.mCapture = null;
    target.mIvRetake = null;
    target.mIvSaveVideo = null;
    target.mBtnGoShooting = null;
    target.mLlIntroduction = null;
    target.mRlBar = null;
    target.mFlCamera = null;
    target.mFocus = null;

    // Each listener is removed before its reference is dropped, so these views no longer call into
    // the activity.
    actSettingBackView.setOnClickListener(null);
    actSettingBackView = null;
    ivReverseLensView.setOnClickListener(null);
    ivReverseLensView = null;
    mCaptureView.setOnClickListener(null);
    mCaptureView = null;
    ivRetakeView.setOnClickListener(null);
    ivRetakeView = null;
    ivSaveVideoView.setOnClickListener(null);
    ivSaveVideoView = null;
    btnGoShootingView.setOnClickListener(null);
    btnGoShootingView = null;
  }
}
