/*
 * Shows the signed-in user's résumé video with its review status, and lets the user close the
 * screen, re-record or delete the video. On start it asks the server for the user's record to fill
 * the status label. It then plays a local copy of the video from the camera base folder, named
 * from the stored user id plus "resume.mp4". If that file is absent, it first downloads it from
 * the "url" intent extra. Playback runs through VideoPreviewView, and this activity, as its media
 * callback, restarts the clip from startPoint after each completion.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.no9.tzoba.R;
import com.no9.tzoba.app.utils.HttpUtil;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.app.utils.ToastUtils;
import com.no9.tzoba.camera.Constants;
import com.no9.tzoba.camera.media.MediaPlayerWrapper;
import com.no9.tzoba.camera.media.VideoInfo;
import com.no9.tzoba.camera.widget.VideoPreviewView;
import com.no9.tzoba.mvp.ui.customview.LoadingPopup;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class ViewVideoActivity extends TzobaBaseActivity implements MediaPlayerWrapper.IMediaCallback {

    /**
     * Bound views are set by ViewVideoActivity_ViewBinding from the act_view_video layout, so they
     * are null until binding runs.
     */
    @BindView(R.id.videoView)
    VideoPreviewView mVideoView;
    @BindView(R.id.tvStatus)
    TextView mTvStatus;
    /**
     * Local copy of the video, one file per user id, so a later visit plays it without
     * downloading.
     */
    private String mPath;
    /**
     * Remote address of the video given by the caller; used only when the local file has to be
     * fetched.
     */
    private String mUrl;
    private boolean isPlaying=false;
    /**
     * Set on the first onResume, so that first call does not start a player before any video is
     * loaded; later resumes restart playback that onPause stopped.
     */
    private boolean resumed;
    private boolean isDestroy;
    /**
     * Position onCompletion seeks back to; it is not assigned in this class, so it keeps the int
     * default of 0 and the video loops from the start.
     */
    int startPoint;
    /**
     * Shared by the download and both server requests to show progress; back press is disabled on
     * it.
     */
    private LoadingPopup loadingPopup;
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initData();
    }

    private void initData() {
        // loadingPopup is still null at this point, so statusVideo shows no popup; the status
        // label is filled whenever the reply arrives.
        statusVideo();
        // getInstance(this) is called before the static get("id") lookup, the same order every
        // method here uses.
        SharedPreferencesHelper.getInstance(this);
        String uid = SharedPreferencesHelper.get("id");
        // Example: with a stored id of 42 the path is the base folder followed by "42resume.mp4";
        // downloadFile gets the same folder and name, so the downloaded file lands where this
        // check looks next time.
        mPath=Constants.getBaseFolder()+uid+"resume.mp4";
        Log.d("path",mPath+"1");
        mUrl=getIntent().getStringExtra("url");
        Log.d("path",mUrl+"2");
        loadingPopup = new LoadingPopup(this);
        loadingPopup.setBackPressEnable(false);
        String path;
        File file=new File(mPath);
        // No local copy yet: playback is started by the download's onSuccess instead of here.
        if(!file.exists()){
            downloadFile(mUrl, Constants.getBaseFolder(), uid+"resume.mp4");
        }else{
            if (loadingPopup != null)
                loadingPopup.dismiss();
            // path is built from the same parts as mPath, so the equals check matches and the
            // local file is played.
            path=Constants.getBaseFolder()+uid+"resume.mp4";
            Log.d("path",path+"3");
            if(path.equals(mPath)){
                playVideo(mPath);
            }else{
                downloadFile(mUrl, Constants.getBaseFolder(),uid+"resume.mp4");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            // The first resume only sets the flag; later resumes restart the view that onPause
            // paused.
            if (resumed) {
                mVideoView.start();
            }
            resumed = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroy=true;
        // Cancels any download still running under this activity's tag (see downloadFile).
        OkGo.getInstance().cancelTag(this);
        if (mVideoView != null) {
            // Releases the preview view's playback once the activity is gone.
            mVideoView.onDestroy();
        }
    }
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout inflated for this screen; it must contain every view id looked up in
        // ViewVideoActivity_ViewBinding.
        return R.layout.act_view_video;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * Of the media callbacks, only onCompletion acts; the rest are left empty.
     */
    @Override
    public void onVideoPrepare() {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoChanged(VideoInfo info) {

    }

    @Override
    public void onVideoPause() {

    }

    /**
     * Loops the video: each completion seeks to startPoint (0 here) and starts again.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        mVideoView.seekTo(startPoint);
        mVideoView.start();
    }


    /**
     * Clicks reach here through the debounced listeners set by ViewVideoActivity_ViewBinding.
     */
    @OnClick({R.id.iv_close, R.id.btnRetake, R.id.btnDelete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.btnRetake:
                // Opens the recording screen and closes this one, so back navigation does not
                // return to the old video.
                Intent intent=new Intent(ViewVideoActivity.this,VideoResumeActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.btnDelete:

                // The screen closes only after the server confirms the deletion; see deleteVideo.
                deleteVideo();
                break;
        }
    }

    /**
     * Downloads url to basePath/fileName with OkGo, tagged with this activity. The popup shows on
     * start and is dismissed on success, finish and error. Success plays the saved file; error
     * shows a toast and closes the screen.
     */
    public  void  downloadFile(String url,String basePath,String fileName){
        OkGo.<File>get(url)//
                .tag(this)//
                .execute(new FileCallback(basePath, fileName) {  //文件下载时，需要指定下载的文件目录和文件名
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        Log.i("result","开始下载文件DDDDD");
                        if (loadingPopup != null) {
                            loadingPopup.setContent("正在加载视频中");
                            loadingPopup.showPopupWindow();
                        }
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        if (loadingPopup != null)
                            loadingPopup.dismiss();
                        // 文件路径路径
                        Log.i("result",response.body().getAbsolutePath()+"下载文件成功DDDDD"+response.body().length());
                        // The response body is the saved File; when called from initData its
                        // absolute path equals mPath.
                        playVideo(response.body().getAbsolutePath());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish dismisses the popup too, whichever way the download ended.
                        if (loadingPopup != null)
                            loadingPopup.dismiss();
                        Log.i("result","下载视频完成DDDDD");
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        if (loadingPopup != null)
                            loadingPopup.dismiss();
                        Log.i("result","下载文件出错DDDDD"+response.message());
                        ToastUtils.showNormalToast(ViewVideoActivity.this,"下载视频出错");
                        // With no video to show, the screen is closed.
                        finish();
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        Log.i("result","文件下载的进度DDDDD"+progress.fraction);
                    }
                });
    }
    /**
     * Makes the preview visible and registers this activity for its media callbacks. It then
     * passes a one-item list, since setVideoPath takes a list of paths.
     */
    private void playVideo(String path) {
        mVideoView.setVisibility(View.VISIBLE);
        mVideoView.setIMediaCallback(this);
        ArrayList<String> paths=new ArrayList<>();
        paths.add(path);
        mVideoView.setVideoPath(paths);

    }
    /**
     * Posts the user id to selectUserById and maps data.vstatus to the status label: "0" under
     * review, "1" passed, "2" rejected. Other values leave the label unchanged, and any parse
     * exception shows a toast.
     */
    private  void  statusVideo(){
        if (loadingPopup != null) {
            loadingPopup.setContent("正在加载中");
            loadingPopup.showPopupWindow();
        }
        SharedPreferencesHelper.getInstance(this);
        String uid = SharedPreferencesHelper.get("id");
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("id", uid);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/personUser/selectUserById", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String msg) {
                if (loadingPopup!=null)
                    loadingPopup.dismiss();
                try {
                    JSONObject jsonobject = new JSONObject(msg);
                    // Only the "RBT_000000" code updates the label; other codes change nothing.
                    if ("RBT_000000".equals(jsonobject.getString("code"))) {
                        String data=jsonobject.getString("data");
                        // "data" is read as a string and parsed again as its own JSON object
                        // before vstatus is taken.
                        JSONObject obj=new JSONObject(data);
                        String vstatus=obj.getString("vstatus");
                            if(vstatus.equals("0")){
                                mTvStatus.setText("审核中");
                            }else
                            if(vstatus.equals("1")){
                                mTvStatus.setText("通过");
                            }else
                            if(vstatus.equals("2")){
                                mTvStatus.setText("未通过");
                            }

                    }
                }catch (Exception e) {
                    ToastUtils.showNormalToast(ViewVideoActivity.this,"数据解析异常") ;
                }
            }
            @Override
            public void onFailed(int i) {
                if (loadingPopup!=null)
                    loadingPopup.dismiss();
                ToastUtils.showNormalToast(ViewVideoActivity.this,"删除失败") ;

            }

        });
    }
    /**
     * Posts the user id to deleteVideoUrl. On the "RBT_000000" code it toasts success and closes
     * the screen. On any other code, a parse exception or a network failure, it toasts failure and
     * stays.
     */
    private  void  deleteVideo(){
        if (loadingPopup != null) {
            loadingPopup.setContent("正在加载中");
            loadingPopup.showPopupWindow();
        }
        SharedPreferencesHelper.getInstance(this);
        String uid = SharedPreferencesHelper.get("id");
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("id", uid);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/personUser/deleteVideoUrl", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String msg) {
                if (loadingPopup!=null)
                    loadingPopup.dismiss();
                try {
                    JSONObject jsonobject = new JSONObject(msg);
                    if ("RBT_000000".equals(jsonobject.getString("code"))) {
                        ToastUtils.showNormalToast(ViewVideoActivity.this,"删除成功") ;
                        finish();
                    }else{
                        ToastUtils.showNormalToast(ViewVideoActivity.this,"删除失败") ;
                    }
                }catch (Exception e) {
                    ToastUtils.showNormalToast(ViewVideoActivity.this,"删除失败") ;
                }
            }
            @Override
            public void onFailed(int i) {
                if (loadingPopup!=null)
                    loadingPopup.dismiss();
                ToastUtils.showNormalToast(ViewVideoActivity.this,"删除失败") ;

            }

        });
    }
}
