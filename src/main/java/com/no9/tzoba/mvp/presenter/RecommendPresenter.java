/*
 * Submits a friend referral: the referred person's name, phone number and wanted job, plus the
 * referrer's id. The response is parsed with org.json. A success code shows the fixed text "提交成功";
 * any other code passes the server's own message to the view; a parse error shows "邀请失败"; a
 * transport failure shows a network prompt.
 */
package com.no9.tzoba.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.no9.tzoba.app.utils.HttpUtil;
import com.no9.tzoba.mvp.contract.RecommendContract;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendPresenter extends BasePresenter {

    private RecommendContract.View view;

    public RecommendPresenter(RecommendContract.View view) {
        this.view = view;
    }

    /**
     *
     * @param userName 被推荐人姓名
     * @param phoneNumber 手机号
     * @param intentionPostName 意向职位
     * @param uid 推荐人id
     */
    public void submitApply(String userName,String phoneNumber,String intentionPostName,String uid){
        HttpUtil httpUtil = new HttpUtil();
        // These keys use snake_case, unlike the camelCase keys in the other presenters.
        httpUtil.add("friend_name",userName);
        httpUtil.add("friend_phone",phoneNumber);
        httpUtil.add("job_intention",intentionPostName);
        httpUtil.add("app_user_id",uid);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/apply/friendApply", new HttpUtil.OnHttpListener() {

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    // getString throws if "message" is missing, even when the code means success.
                    // Such a body ends up in the catch and shows "邀请失败" instead of "提交成功".
                    String message = jsonObject.getString("message");
                    if ("RBT_000000".equals(code)){
                        view.recommendSuccess("提交成功");
                    }else {
                        view.recommendFailed(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.recommendFailed("邀请失败");
                }
            }

            @Override
            public void onFailed(int statusCode) {
                // statusCode is not shown to the user; every transport failure gives the same
                // text.
                view.recommendFailed("请检查网络连接");
            }
        });
    }
}
