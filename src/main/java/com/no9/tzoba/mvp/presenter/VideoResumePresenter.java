/*
 * Uploads a recorded video resume in two chained requests. The file goes up first, and the string
 * the server returns is then posted with the user id to a second endpoint. The view therefore
 * hears of success only after both requests succeed, and any failing step reports through
 * operateFailed. The view is given at construction, and the other methods post the user id alone
 * to their own endpoints.
 */
package com.no9.tzoba.mvp.presenter;

import com.google.gson.Gson;
import com.jess.arms.mvp.BasePresenter;
import com.lzy.okgo.model.HttpParams;
import com.no9.tzoba.app.utils.HttpUtil;
import com.no9.tzoba.mvp.contract.VideoResumeContact;
import com.no9.tzoba.mvp.model.entity.VersionEntry;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoResumePresenter extends BasePresenter {

    private VideoResumeContact.View view;

    public VideoResumePresenter(VideoResumeContact.View view){
        this.view = view;
    }

    /**
     * 上传视频简历
     */

    public void uploadVideoResume(final String userId, String filePath) {
        File file = new File(filePath);
        // A missing file fails at once with a fixed message and sends no request.
        if(file.exists()){
            HttpParams params = new HttpParams();
            params.put("file",file);
            // This instance is reused for the second request and is captured by the callback. The
            // upload itself sends the file through params instead of through add.
            final HttpUtil httpUtil = new HttpUtil();

            httpUtil.setOnPostDataAsyncListenerUpFile("https://203.0.113.1:9090/personUser/uploadVideo", new HttpUtil.OnHttpListener() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.getString("code");
                        if("RBT_000000".equals(code)){
                            // The data string is forwarded unchanged as address, and together with
                            // userId it makes up the fields of the follow-up request.
                            String address = jsonObject.getString("data");
                            httpUtil.add("id",userId);
                            httpUtil.add("address",address);
                            httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.1:9090/personUser/updateVideoUrl", new HttpUtil.OnHttpListener() {
                                @Override
                                public void onSuccess(String result) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        String code = jsonObject.getString("code");
                                        if("RBT_000000".equals(code)) {
                                            view.uploadFileSuccess();
                                        }else{
                                            // A non-matching code without a message field throws
                                            // here and is caught below, which gives the generic
                                            // upload-failed message.
                                            String message = jsonObject.getString("message");
                                            view.operateFailed(message);
                                        }
                                    } catch (Exception e) {
                                        // Catches any exception from parsing, so every parse
                                        // problem in the second step ends in operateFailed with
                                        // the fixed text.
                                        view.operateFailed("视频简历上传失败");
                                    }
                                }

                                @Override
                                public void onFailed(int error) {
                                    view.operateFailed("视频简历上传失败");
                                }
                            });
                        }else{
                            // A missing code, data or message field throws JSONException and lands
                            // in the catch below, which reports the generic failure.
                            String message = jsonObject.getString("message");
                            view.operateFailed(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        view.operateFailed("视频简历上传失败");
                    }


                }

                @Override
                public void onFailed(int error) {
                    // The error number is not used, and a transport failure of the upload gives
                    // the same text as a parse failure.
                    view.operateFailed("视频简历上传失败");
                }
            }, params);
        }else{
            view.operateFailed("还没录好视频呢");
        }
    }

    public void lookVideo(String userId){
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("id",userId);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.1:9090/personUser/lookVideo", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    VersionEntry versionEntry = new Gson().fromJson(result, VersionEntry.class);
                    String code = versionEntry.getCode();
                    "RBT_000000".equals(code);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailed(int error) {
            }
        });
    }

    /**
     * 删除照片
     * @param userId 用户ID
     */
    public void deletePhoto(String userId){
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("id",userId);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.1:9090/personUser/deleteFileInfo", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFailed(int error) {

            }
        });
    }

}
