/*
 * Sends job-application requests for a resume and reports each outcome to the view passed to the
 * constructor. uploadPhoto checks that the local image exists, posts it as a multipart file, and
 * returns the server's file id together with the local path. The two apply methods take a list of
 * file ids and send it as a JSON array under fid. Each request builds its own HttpUtil and gets
 * its answer through an asynchronous OnHttpListener. The onSuccess handlers that parse the body
 * treat code RBT_000000 as success.
 */
package com.no9.tzoba.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.lzy.okgo.model.HttpParams;
import com.no9.tzoba.app.utils.HttpUtil;
import com.no9.tzoba.mvp.contract.ApplyEntryContact;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyEntryPresenter extends BasePresenter {

    /**
     * Receives every result callback of this presenter; it is set once in the constructor.
     */
    private ApplyEntryContact.View view;

    public ApplyEntryPresenter(ApplyEntryContact.View view) {
        this.view = view;
    }

    /**
     * /fileInfo/upload
     * 上传求职照到服务器
     */
    public void uploadPhoto(String imagePath) {
        // A path that does not point to an existing file skips the network call and goes straight
        // to operateFailed.
        File file = new File(imagePath);
        if (file.exists()) {
            HttpParams httpParams = new HttpParams();
            httpParams.put("file", file);

            // The image goes up as a multipart parameter named file, and the listener runs when
            // the response or the failure arrives.
            new HttpUtil().setOnPostDataAsyncListenerUpFile("https://203.0.113.1:9090/fileInfo/upload", new HttpUtil.OnHttpListener() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject respJson = new JSONObject(result);
                        if ("RBT_000000".equals(respJson.getString("code"))) {
                            // data is read as text and parsed a second time to reach its id field.
                            String data = respJson.getString("data");
                            JSONObject dataJson = new JSONObject(data);

                            // The view gets both the server file id and the local path that
                            // produced it.
                            view.uploadFileSuccess(dataJson.getString("id"), imagePath);
                        } else {
                            String message = respJson.getString("message");
                            view.operateFailed(message);
                        }
                    } catch (JSONException e) {
                        // A body that is not JSON, or one lacking code, data, id or message, ends
                        // here with the generic upload-failed text.
                        e.printStackTrace();
                        view.operateFailed("求职照上传失败");
                    }
                }

                @Override
                public void onFailed(int erroCode) {
                    // Transport failures ignore the error code and show the same text as a parse
                    // failure.
                    view.operateFailed("求职照上传失败");
                }
            }, httpParams);
        } else {
            view.operateFailed("求职照文件出错");
        }
    }

    /**
     * Posts the given file id under the key fid to the deleteFileInfo endpoint.
     */
    public void deletePhoto(String fid) {
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("fid", fid);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.1:9090/personUser/deleteFileInfo", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFailed(int erroCode) {

            }
        });
    }

    /**
     * 将简历投到某个岗位或某个企业
     *
     * @param personUserId  个人App用户编号
     * @param deliveryFlowId  投递流水编号
     * @param entryWorkTime 可入职时间
     */
    public void applyEntryByDeliver(String personUserId, String deliveryFlowId, String entryWorkTime, int entryWorkMoney, List<String> fids) {
        // A new HttpUtil per call collects only this request's form parameters.
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("personUserId", personUserId);
        httpUtil.add("deliveryFlowId", deliveryFlowId);
        httpUtil.add("entryWorkTime", entryWorkTime);
        httpUtil.add("entryWorkMoney", entryWorkMoney);
        JSONArray jsonArray = new JSONArray();

        // fids must not be null. Ids are copied in order, so ["a", "b"] becomes the JSON array
        // ["a","b"] and an empty list sends [].
        for (int i = 0; i < fids.size(); i++) {
            jsonArray.put(fids.get(i));
        }

        // The whole array goes under the single key fid.
        httpUtil.add("fid", jsonArray);

        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.1:9090/work/insertWork", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject respJson = new JSONObject(result);
                    String code = respJson.getString("code");
                    if ("RBT_000000".equals(code)) {
                        view.applyEntrySuccess(respJson.getString("message"));
                    } else if ("RBT_011000".equals(code)) { //职位重复
                        view.applyEntryRepetition();
                    } else {
                        view.operateFailed(respJson.getString("message"));
                    }
                } catch (JSONException e) {
                    // A non-JSON body, a missing code, or a missing message on the branches that
                    // read it all report a parse error.
                    e.printStackTrace();
                    view.operateFailed("数据解析异常");
                }
            }

            @Override
            public void onFailed(int erroCode) {
                // The numeric error code is not used; every transport failure shows the same
                // network hint.
                view.operateFailed("请检查网络连接");
            }
        });
    }

    /**
     * 将简历投到某个岗位或某个企业
     *
     * @param personUserId  个人App用户编号
     * @param cid 职位编号
     * @param pid 岗位编号
     * @param entryWorkTime 可入职时间
     */
    public void applyEntryByUser(String personUserId, String cid, String pid, String entryWorkTime, List<String> fids) {
        // Same flow as applyEntryByDeliver, but the target is named by cid and pid instead of a
        // delivery flow id, and no entryWorkMoney is sent.
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("personUserId", personUserId);
        httpUtil.add("cid", cid);
        httpUtil.add("pid", pid);
        httpUtil.add("entryWorkTime", entryWorkTime);
        JSONArray jsonArray = new JSONArray();

        for (int i = 0; i < fids.size(); i++) {
            jsonArray.put(fids.get(i));
        }

        httpUtil.add("fid", jsonArray);

        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.1:9090/work/insertWorkByUser", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject respJson = new JSONObject(result);
                    String code = respJson.getString("code");
                    // There is no branch for RBT_011000 here, so that code reaches operateFailed
                    // with the server's message.
                    if ("RBT_000000".equals(code)) {
                        view.applyEntrySuccess(respJson.getString("message"));
                    } else {
                        view.operateFailed(respJson.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.operateFailed("数据解析异常");
                }
            }

            @Override
            public void onFailed(int erroCode) {
                view.operateFailed("请检查网络连接");
            }
        });
    }
}
