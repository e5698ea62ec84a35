/*
 * Drives a message center: it pages through a user's messages filtered by status, and marks a
 * single message as read. Both methods post through a fresh HttpUtil with anonymous listeners.
 * Only queryUserMessage reports back to the view, sending rows on success or one of two failure
 * texts.
 */
package com.no9.tzoba.mvp.presenter;

import com.google.gson.Gson;
import com.jess.arms.mvp.BasePresenter;
import com.no9.tzoba.app.utils.HttpUtil;
import com.no9.tzoba.mvp.contract.MessageContract;
import com.no9.tzoba.mvp.model.entity.MessageEntry;

public class MessagePresenter extends BasePresenter {

    private MessageContract.View view;

    public MessagePresenter(MessageContract.View view) {
        this.view = view;
    }

    /**
     * 查询用户消息中心的消息
     * @param uid 用户id
     * @param status 消息状态
     * @param page 页码
     */
    public void queryUserMessage(String uid,int status,int page) {
        HttpUtil httpUtil = new HttpUtil();
        // The user id goes out as "id" here but as "uid" in readMessage, so the two endpoints take
        // different keys.
        httpUtil.add("id", uid);
        httpUtil.add("status", status);
        httpUtil.add("page", page);

        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/message/selectMessageCenter", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    MessageEntry messageEntry = gson.fromJson(response, MessageEntry.class);
                    // A non-success code and a parse exception both give "服务异常", so the view
                    // cannot tell them apart. Only a transport failure gives the network message.
                    if ("RBT_000000".equals(messageEntry.getCode())){
                        view.queryMessageSuccess(messageEntry.getRows());
                    }else {
                        view.queryMessageFailed("服务异常");
                    }
                }catch (Exception e){

                    view.queryMessageFailed("服务异常");
                }
            }

            @Override
            public void onFailed(int statusCode) {
                view.queryMessageFailed("请检查网络连接");
            }
        });
    }

    /**
     * 阅读消息
     * @param uid 用户id
     * @param mid 消息id
     */
    public void readMessage(String uid,String mid){
        // Sends the user id and message id; no result is passed to the view.
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("uid",uid);
        httpUtil.add("mid",mid);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/message/updateReadStatus", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFailed(int statusCode) {
            }
        });
    }
}
