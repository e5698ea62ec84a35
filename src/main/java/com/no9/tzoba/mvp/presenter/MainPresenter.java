/*
 * Fetches a user's profile by id and passes the data bean to the view when the response code is
 * "RBT_000000". Unlike the other presenters, it is a plain class that does not extend
 * BasePresenter. Only success reaches the view.
 */
package com.no9.tzoba.mvp.presenter;

import com.google.gson.Gson;
import com.no9.tzoba.app.utils.HttpUtil;
import com.no9.tzoba.mvp.contract.MainContact;
import com.no9.tzoba.mvp.model.entity.UserInfoEntry;

public class MainPresenter {
    private MainContact.View view;

    public MainPresenter(MainContact.View view) {
        this.view = view;
    }

    /**
     * 获取用户信息
     *
     * @param uid
     */
    public void getUserInfo(String uid) {
        HttpUtil httpUtil = new HttpUtil();
        // The user id is sent under the key "id".
        httpUtil.add("id", uid);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/personUser/selectUserById", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    UserInfoEntry userInfoEntry = gson.fromJson(response, UserInfoEntry.class);
                    // Here equals is called on getCode(), so a null code throws
                    // NullPointerException. The catch absorbs it, and the view gets no call, just
                    // as with any other non-success code.
                    if (userInfoEntry.getCode().equals("RBT_000000")) {
                        UserInfoEntry.DataBean dataBean = userInfoEntry.getData();
                        view.getUserInfoSuccess(dataBean);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailed(int statusCode) {

            }
        });
    }

}
