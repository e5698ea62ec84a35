/*
 * Drives a screen that records a video of up to 15 seconds and then uploads it. A capture click
 * hands recordRunnable to a single-thread executor, which starts CameraView recording, advances
 * the circular progress in 50 ms steps and stops at the limit or when recordFlag is cleared. The
 * volatile flags recordFlag, pausing and autoPausing are shared between the UI thread and that
 * worker: the capture button toggles pausing, onPause/onResume toggle autoPausing, and the back
 * key clears recordFlag. A run of at least 10 seconds reveals the save button, which passes
 * savePath to VideoResumePresenter, answered through operateFailed or uploadFileSuccess.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.no9.tzoba.R;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.app.utils.ToastUtils;
import com.no9.tzoba.camera.Constants;
import com.no9.tzoba.camera.SensorControler;
import com.no9.tzoba.camera.widget.CameraView;
import com.no9.tzoba.camera.widget.CircularProgressView;
import com.no9.tzoba.camera.widget.FocusImageView;
import com.no9.tzoba.mvp.contract.VideoResumeContact;
import com.no9.tzoba.mvp.presenter.VideoResumePresenter;
import com.no9.tzoba.mvp.ui.customview.LoadingPopup;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 录制视频简历
 */
public class VideoResumeActivity extends TzobaBaseActivity implements View.OnTouchListener, SensorControler.CameraFocusListener, VideoResumeContact.View {
    @BindView(R.id.act_message_title)
    TextView mActMessageTitle;
    @BindView(R.id.act_setting_back)
    ImageView mActSettingBack;
    @BindView(R.id.camera_view)
    CameraView mCameraView;
    @BindView(R.id.ivReverseLens)
    ImageView mIvReverseLens;
    @BindView(R.id.mCapture)
    CircularProgressView mCapture;
    @BindView(R.id.ivRetake)
    ImageView mIvRetake;
    @BindView(R.id.ivSaveVideo)
    ImageView mIvSaveVideo;
    @BindView(R.id.btnGoShooting)
    Button mBtnGoShooting;
    @BindView(R.id.llIntroduction)
    LinearLayout mLlIntroduction;
    @BindView(R.id.rlBar)
    RelativeLayout mRlBar;
    @BindView(R.id.flCamera)
    FrameLayout mFlCamera;
    @BindView(R.id.focusImageView)
    FocusImageView mFocus;

    private VideoResumePresenter mVideoResumePresenter;
    /**
     * Set by the capture button during a run; while true the worker loop stops counting, so a
     * paused span does not use up the time limit.
     */
    volatile boolean pausing = false;
    /**
     * True from the moment the worker starts until it leaves its loop; clearing it from the UI
     * thread, as the back key does, ends the run at the next loop check.
     */
    volatile boolean recordFlag = false;
    /**
     * Limit in milliseconds; it is also the progress view's total, so progress values are elapsed
     * milliseconds.
     */
    private static final int maxTime = 15 * 1000;
    private SensorControler mSensorControler;
    private int WIDTH = 720;
    private int HEIGHT = 1280;
    ExecutorService executorService;
    /**
     * timeCount is the elapsed recorded milliseconds, advanced by timeStep after each sleep.
     */
    long timeStep = 50, timeCount = 0;
    String savePath;
    /**
     * Set only when onPause paused a run the user had not paused, so onResume undoes that case and
     * never a user pause.
     */
    volatile boolean autoPausing = false;
    private LoadingPopup loadingPopup;
    private String userId;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_video_resume;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //创建线程的线程池
        executorService = Executors.newSingleThreadExecutor();
        mSensorControler = SensorControler.getInstance();
        mSensorControler.setCameraFocusListener(this);
        mCameraView.setOnTouchListener(this);
        mCapture.setTotal(maxTime);

        mVideoResumePresenter = new VideoResumePresenter(this);

        loadingPopup = new LoadingPopup(this);
        loadingPopup.setBackPressEnable(false);

        SharedPreferencesHelper.getInstance(this);
        userId = SharedPreferencesHelper.get("id");
        // Every run writes to this same file, and the same file is what gets uploaded.
        savePath = Constants.getBaseFolder() + "resume.mp4";

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The event reaches the camera view before the front-camera check, so it sees every touch
        // even when focusing is skipped.
        mCameraView.onTouch(event);
        /*使用前置摄像头时禁用点击聚焦*/
        if (mCameraView.getCameraId() == Camera.CameraInfo.CAMERA_FACING_FRONT) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            /*注意,横屏坐标和竖屏坐标不一致*/
            float x = event.getRawX(), y = event.getRawY();
            // The raw portrait touch is turned and rescaled into the camera's landscape space: on
            // a 1080x1920 screen a touch at (270, 960) gives touchFocusX 810 and the point
            // (1080*960/1920, 810*1920/1080) = (540, 1440).
            float touchFocusX = (Constants.screenWidth - x);
            float touchFocusY = y;
            Point point = new Point((int) (Constants.screenWidth * touchFocusY / Constants.screenHeight), (int) (touchFocusX * Constants.screenHeight / Constants.screenWidth));
            mCameraView.onFocus(point, callback);
            // The indicator is drawn at the raw touch position, not at the converted point.
            mFocus.startFocus(new Point((int) x, (int) y));

        }
        // Returning true keeps the rest of the gesture coming here, so ACTION_UP is delivered.
        return true;
    }


    @Override
    public void onFocus() {
        if (mCameraView.getCameraId() == Camera.CameraInfo.CAMERA_FACING_FRONT) return;//使用前置摄像头时禁用聚焦
        Point point = new Point(Constants.screenWidth / 2, Constants.screenHeight / 2);
        mCameraView.onFocus(point, callback);

    }


    /**
     * Shared by touch and sensor focusing; it only reports the outcome to the focus indicator.
     */
    Camera.AutoFocusCallback callback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            Log.e("hero", "----onAutoFocus====" + success);
            if (success) {
                mFocus.onFocusSuccess();
            } else {
                mFocus.onFocusFailed();
            }
        }
    };

    @Override
    public void onBackPressed() {
        // During a run, back only clears recordFlag so the worker stops recording; a second press
        // leaves the screen.
        if (recordFlag)
            recordFlag = false;
        else
            super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCameraView.onResume();
        // Only a pause made by onPause is undone here; a pause the user chose stays until the
        // capture button resumes it.
        if (recordFlag) {
            if (autoPausing) {
                mCameraView.resume(true);
                autoPausing = false;
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (recordFlag && !pausing) {
            mCameraView.pause(true);
            autoPausing = true;
        }
        mCameraView.onPause();
    }

    /**
     * 录制完成
     */
    final void recordComplete(final String path) {
        // Called from the worker thread, so view changes are posted to the UI thread: progress
        // returns to 0 and retake and save appear.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCapture.setProgress(0);
                mIvRetake.setVisibility(View.VISIBLE);
                mIvSaveVideo.setVisibility(View.VISIBLE);
            }
        });
    }


    Runnable recordRunnable = new Runnable() {
        @Override
        public void run() {
            // The flags are reset here on the worker, not in the click handler.
            recordFlag = true;
            pausing = false;
            autoPausing = false;
            timeCount = 0;
            try {
                mCameraView.setSavePath(savePath);
                mCameraView.startRecord();
                // With 50 ms steps the last pass runs at timeCount 15000, so an uninterrupted run
                // leaves the loop with timeCount 15050.
                while (timeCount <= maxTime && recordFlag) {
                    // While paused the loop re-checks without sleeping or counting, so clearing
                    // recordFlag still ends it.
                    if (pausing || autoPausing)
                        continue;

                    mCapture.setProgress((int) (timeCount));
                    Thread.sleep(timeStep);
                    timeCount += timeStep;
                }
                recordFlag = false;
                mCameraView.stopRecord();
                // Under 10000 ms, for example a back press after 6 seconds, recording is stopped
                // but only a toast shows and retake and save stay hidden.
                if (timeCount < 10000) {
                    runOnUiThread(() -> Toast.makeText(VideoResumeActivity.this, "录像时间太短", Toast.LENGTH_SHORT).show());
                } else
                    recordComplete(savePath);

            } catch (Exception e) {
                e.printStackTrace();
                recordFlag = false;
                runOnUiThread(() -> Toast.makeText(VideoResumeActivity.this, "录像失败", Toast.LENGTH_SHORT).show());
            }
        }
    };


    @OnClick({R.id.act_setting_back, R.id.ivReverseLens, R.id.mCapture, R.id.ivRetake, R.id.btnGoShooting, R.id.ivSaveVideo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivReverseLens:
                mCameraView.switchCamera();
                // The beauty level is set to 0 after each camera switch.
                mCameraView.changeBeautyLevel(0);
                break;
            case R.id.act_setting_back:
                finish();
                break;
            // Starts a run when none is active, otherwise toggles pause;
            // pause(false)/resume(false) mark user actions, unlike the true passed from
            // onPause/onResume.
            case R.id.mCapture:
                if (!recordFlag) {
                    //录制
                    mIvRetake.setVisibility(View.INVISIBLE);
                    mIvSaveVideo.setVisibility(View.INVISIBLE);
                    executorService.execute(recordRunnable);
                } else {
                    //暂停
                    if (!pausing) {
                        mCameraView.pause(false);
                        pausing = true;
                    } else {
                        mCameraView.resume(false);
                        pausing = false;
                    }
                }

                break;
            case R.id.btnGoShooting:
                mLlIntroduction.setVisibility(View.GONE);
                mRlBar.setVisibility(View.GONE);
                mFlCamera.setVisibility(View.VISIBLE);
                break;
            // Retake closes the screen rather than restarting recording in place.
            case R.id.ivRetake:
                finish();
                break;
            case R.id.ivSaveVideo:
                // The popup ignores back, so it stays until the presenter answers through
                // operateFailed or uploadFileSuccess.
                if (loadingPopup != null) {
                    loadingPopup.setContent("正在上传中");
                    loadingPopup.showPopupWindow();
                }
                mVideoResumePresenter.uploadVideoResume(userId, savePath);
                break;

        }
    }

    @Override
    public void operateFailed(String errorMsg) {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        ToastUtils.toast(this, errorMsg);
    }

    @Override
    public void uploadFileSuccess() {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        ToastUtils.toast(this, "上传成功,正在审核中...");
        finish();
    }
}
