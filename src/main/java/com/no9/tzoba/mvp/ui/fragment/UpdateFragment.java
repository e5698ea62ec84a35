/*
 * Shows a centred dialog that downloads an APK from a URL and then installs it. showFragment packs
 * the arguments, onCreate reads them back, and bindView wires the views; after that, the OK button
 * drives a small state machine kept in downloadStatus. Downloads run through OkDownload after a
 * storage permission check. The listener callbacks update the progress views, move the state
 * forward and store the finished file in mFile for the install step. Back presses are consumed,
 * and in forced-update mode the cancel button is hidden.
 */
package com.no9.tzoba.mvp.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.no9.tzoba.R;
import com.no9.tzoba.app.utils.PermissionUtils;
import com.no9.tzoba.app.utils.ToastUtils;
import com.no9.tzoba.app.utils.TzobaPermissionUtil;
import com.no9.tzoba.app.utils.UpdateUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public class UpdateFragment extends BaseDialogFragment implements View.OnClickListener, ResponseErrorListener {

    @Override
    protected boolean isCancel() {
        return false;
    }
    /**
     * Read from the arguments in onCreate; apkUrl also serves as the download tag and the listener
     * key.
     */
    private String apkUrl;
    private String desc;
    private String apkName;
    private boolean isForceUpdate;
    private String packageName;
    private FragmentActivity mActivity;
    /**
     * Holds the task from the latest downApk call and stays null until the first download starts;
     * onClick uses that null to tell "never started" apart from "running".
     */
    private DownloadTask downloadTask;
    /**
     * Set in onFinish, and checked for existence before installing.
     */
    private File mFile;

    /**
     * These keys must match the ones read in onCreate; the isUpdate flag becomes isForceUpdate.
     */
    public static void showFragment(@NonNull FragmentActivity activity, boolean isUpdate, String url, String name, String desc, String packageName) {
        UpdateFragment updateFragment = new UpdateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("apk_url",url);
        bundle.putString("desc",desc);
        bundle.putString("apkName",name);
        bundle.putBoolean("isUpdate", isUpdate);
        bundle.putString("packageName", packageName);
        updateFragment.setArguments(bundle);
        updateFragment.show(activity.getSupportFragmentManager());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setLocal(Local.CENTER);
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            apkUrl = bundle.getString("apk_url");
            desc = bundle.getString("desc");
            apkName = bundle.getString("apkName");
            isForceUpdate = bundle.getBoolean("isUpdate");
            packageName = bundle.getString("packageName");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (bundle != null) {
            bundle.putString("apk_url", apkUrl);
            bundle.putString("desc", desc);
            bundle.putBoolean("isUpdate", isForceUpdate);
            bundle.putString("packageName", packageName);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a FragmentActivity; onDetach
        // clears the reference so later permission checks stop early.
        mActivity = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_update_app;
    }

    @Override
    public void bindView(View v) {
        initView(v);
        onKeyListener();
    }

    @Override
    public void handleResponseError(Context context, Throwable t) {
    }

    private void initView(View v) {
        TextView tvDesc = v.findViewById(R.id.tv_desc);
        mProgress = v.findViewById(R.id.progress);
        mTvCancel = v.findViewById(R.id.tv_cancel);
        mTvOk = v.findViewById(R.id.tv_ok);
        tvProgress = v.findViewById(R.id.frag_update_progress);
        tvSize = v.findViewById(R.id.frag_update_size);
        tvSpeed = v.findViewById(R.id.frag_update_speed);

        // Progress is shown as a whole-number percent from 0 to 100.
        mProgress.setMax(100);
        mProgress.setProgress(0);
        tvDesc.setText(desc == null ? "" : desc);
        if (isForceUpdate) {
            mTvOk.setVisibility(View.VISIBLE);    //强制更新
            mTvCancel.setVisibility(View.GONE);
        } else {
            mTvOk.setVisibility(View.VISIBLE);
            mTvCancel.setVisibility(View.VISIBLE);
        }
        mTvOk.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    private void onKeyListener() {
        if (getDialog() != null)
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Consuming KEYCODE_BACK stops Back from closing the dialog; other keys return
                    // false and keep their default handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // Status 6 with no task starts the first download. Status 7 with a task pauses it
                // and switches to 10. Status 8 installs the file if it is still on disk and
                // downloads again otherwise. Statuses 9 and 10 start again through the permission
                // check.
                switch (downloadStatus) {
                    case 6:
                    case 7:
                        if (downloadTask != null) {
                            downloadTask.pause();
                            changeDownloadStatus(10);
                        } else {
                            checkPermissionAndDownApk();
                        }
                        break;
                    case 8:
                        if (mFile != null && mFile.exists()) {
                            UpdateUtils.installNormal(mActivity, mFile, packageName);
                            dismissDialog();
                        } else {
                            checkPermissionAndDownApk();
                        }
                        break;
                    case 9:
                    case 10:
                        checkPermissionAndDownApk();
                        break;
                }
                break;
            case R.id.tv_cancel:
                // Only a running download is paused; the dialog is dismissed in this branch either
                // way.
                if (downloadStatus == 7 && downloadTask != null) {
                    downloadTask.pause();
                }
                dismissDialog();
                break;
        }
    }


    // 6 未下载, 7 下载中, 8 下载完成, 9 出错, 10 暂停
    private int downloadStatus = 6;
    private ProgressBar mProgress;
    private TextView mTvCancel, mTvOk, tvProgress, tvSize, tvSpeed;

    /**
     * The status is stored before the views change, so the next onClick sees it. The views used
     * here are bound in initView, so this must not run before bindView.
     */
    private void changeDownloadStatus(int status) {
        downloadStatus = status;
        switch (status) {
            case 6:
                mTvOk.setText("开始下载");
                mProgress.setVisibility(View.GONE);
                break;
            case 7:
                mTvOk.setText("暂停下载");
                mProgress.setVisibility(View.VISIBLE);
                break;
            case 8:
                mTvOk.setText("开始安装");
                mProgress.setVisibility(View.VISIBLE);
                break;
            case 9:
                mProgress.setVisibility(View.VISIBLE);
                mTvOk.setText("错误，点击继续");
                break;
            case 10:
                mProgress.setVisibility(View.VISIBLE);
                mTvOk.setText("继续下载");
                break;
        }
    }

    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void checkPermissionAndDownApk() {
        // Does nothing once the fragment is detached, because onDetach sets mActivity to null.
        if (mActivity == null) {
            return;
        }
        PermissionUtils.init(mActivity);
        // When both storage permissions are already granted, the download starts at once.
        // Otherwise RxPermissions bound to this fragment requests them, only the success callback
        // starts the download, and either failure just shows a toast.
        if (PermissionUtils.isGranted(mPermission)) {
            downloadTask = downApk(apkUrl);
        } else {
            TzobaPermissionUtil.externalStorage(new TzobaPermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {
                    //请求权限成功
                    downloadTask = downApk(apkUrl);
                }

                @Override
                public void onRequestPermissionFailure(List<String> permissions) {
                    ToastUtils.toast(mActivity, "请到设置允许读取外部存储权限");
                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                    ToastUtils.toast(mActivity, "该功能需要读取外部存储权限");
                }
            }, new RxPermissions(this),
                    RxErrorHandler
                            .builder()
                            .with(mActivity)
                            .responseErrorListener(this)
                            .build());
        }
    }

    private static final String[] mPermission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};


    private DownloadTask downApk(String downloadUrl) {
        // Files are saved at the root of primary external storage, the location the storage
        // permissions above apply to.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        OkDownload.getInstance().setFolder(path);
        // Sets the core size of the shared OkDownload singleton's thread pool to 3 on every call,
        // so the setting applies to every download that uses it.
        OkDownload.getInstance().getThreadPool().setCorePoolSize(3);
        // The URL serves as both the task tag and the listener key. The task is prioritised,
        // persisted with save() and given its listener before start().
        DownloadTask task = OkDownload.request(downloadUrl, OkGo.< File > get(downloadUrl))
                .priority(100)
                .save()
                .register(getListener(downloadUrl));
        task.start();
        return task;
    }

    public DownloadListener getListener(String key) {
        return new DownloadListener(key) {
            @Override
            public void onStart(Progress progress) {
                changeDownloadStatus(7);
            }

            @Override
            public void onProgress(Progress progress) {
                // Formatter turns the byte counts into readable units; speed is shown per second.
                String currentSize = Formatter.formatFileSize(getActivity(), progress.currentSize);
                String totalSize = Formatter.formatFileSize(getActivity(), progress.totalSize);
                String speed = Formatter.formatFileSize(getActivity(), progress.speed);
                // Rounds to basis points and then divides: a fraction of 0.12345 gives
                // round(1234.5)=1235, then 12.35, and the int cast truncates it to 12 percent.
                float basisPoints = Math.round(progress.fraction * 10000);
                int percent = (int) (basisPoints * 1F / 100);
                tvSize.setText(currentSize + "/" + totalSize);
                tvSpeed.setText(speed + "/s");
                mProgress.setProgress(percent);
                tvProgress.setText(percent + "%");
            }

            @Override
            public void onError(Progress progress) {
                // Status 9 lets the OK button start the download again.
                changeDownloadStatus(9);
            }

            @Override
            public void onFinish(File file, Progress progress) {
                // The file is saved before the status becomes 8, so the install branch in onClick
                // can find it.
                mFile = file;
                mProgress.setProgress(100);
                changeDownloadStatus(8);
            }

            @Override
            public void onRemove(Progress progress) {
            }
        };
    }


}
