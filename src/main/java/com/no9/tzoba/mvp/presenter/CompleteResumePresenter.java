/*
 * Saves a resume in two chained requests. saveUserResume uploads the avatar file named by the
 * map's avatarPath entry. It calls uploadUserInfo with the returned file id only when the upload
 * reports code RBT_000000. uploadUserInfo then posts every remaining map entry plus that id to the
 * perfectResume endpoint. The map is kept in a field because the second step reads it, so
 * uploadUserInfo relies on saveUserResume having stored it first; outcomes reach the view through
 * uploadResumeSuccess or uploadResumeFailed.
 */
package com.no9.tzoba.mvp.presenter;

import android.util.Log;

import com.jess.arms.mvp.BasePresenter;
import com.lzy.okgo.model.HttpParams;
import com.no9.tzoba.app.utils.HttpUtil;
import com.no9.tzoba.mvp.contract.CompleteResumeContract;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompleteResumePresenter extends BasePresenter {

    private CompleteResumeContract.View view;
    /**
     * Raw map of resume fields shared by the two steps; each saveUserResume call replaces it.
     */
    private HashMap hashMap;

    public CompleteResumePresenter(CompleteResumeContract.View view) {
        this.view = view;
    }

    /**
     * 先上传头像，成功后再保存简历信息
     */
    public void saveUserResume(HashMap hashMap) {
        this.hashMap = hashMap;
        // The value under avatarPath is cast to String and used as a local file path.
        final String avatarPath = (String) hashMap.get("avatarPath");
        File file = new File(avatarPath);
        // If the avatar file is missing, no request is made and the view gets a failure.
        if (file.exists()) {
            HttpParams httpParams = new HttpParams();
            httpParams.put("file", file);

            new HttpUtil().setOnPostDataAsyncListenerUpFile("https://203.0.113.1:9090/fileInfo/upload", new HttpUtil.OnHttpListener() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject respJson = new JSONObject(result);
                        if ("RBT_000000".equals(respJson.getString("code"))) {
                            // Removing avatarPath from the same map the field holds keeps the
                            // local path out of the form fields that uploadUserInfo sends.
                            hashMap.remove("avatarPath");

                            JSONObject dataJson = new JSONObject(respJson.getString("data"));
                            uploadUserInfo(dataJson.getString("id"));
                        } else {
                            view.uploadResumeFailed("简历更新失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        view.uploadResumeFailed("简历更新失败");
                    }
                }

                @Override
                public void onFailed(int erroCode) {
                    Log.e("TAG", "onFailed: " + erroCode);
                    view.uploadResumeFailed("请检查网络设置");
                }
            }, httpParams);
        } else {
            Log.e("TAG", "onFailed: 头像文件出错");
            view.uploadResumeFailed("头像图片不存在");
        }
    }

    /**
     * 保存用户简历信息
     */
    public void uploadUserInfo(String avatarFid) {
        // This reads the map stored by saveUserResume, so that method must have run first.
        Iterator iterator = hashMap.entrySet().iterator();

        HttpUtil httpUtil = new HttpUtil();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            // These four keys are sent as one-element JSON arrays, for example workPost "Cook"
            // becomes ["Cook"]. All other values are added unchanged.
            if ("companyName".equals(key) ||
                    "workPost".equals(key) ||
                    "remark".equals(key) ||
                    "workTime".equals(key)) {
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(value);

                httpUtil.add(key, jsonArray);
            } else {
                httpUtil.add(key, value);
            }
        }
        // The uploaded avatar id is sent twice, once as portraitFid and once as fid.
        httpUtil.add("portraitFid", avatarFid);
        httpUtil.add("fid", avatarFid);

        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.1:9090/personUser/perfectResume", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject respJson = new JSONObject(result);
                    if ("RBT_000000".equals(respJson.getString("code"))) {
                        view.uploadResumeSuccess();
                    } else {
                        view.uploadResumeFailed(respJson.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A non-JSON body, or a missing code or message, ends with a generic
                    // update-failed text.
                    view.uploadResumeFailed("更新简历失败");
                }
            }

            @Override
            public void onFailed(int erroCode) {
                view.uploadResumeFailed("请检查网络设置");
            }
        });
    }
}
