/*
 * Asks the server for the latest app version and passes the parsed reply to the view given at
 * construction.
 */
package com.no9.tzoba.mvp.presenter;

import com.google.gson.Gson;
import com.jess.arms.mvp.BasePresenter;
import com.no9.tzoba.app.utils.HttpUtil;
import com.no9.tzoba.mvp.contract.VersionContact;
import com.no9.tzoba.mvp.model.entity.VersionEntry;

public class VersionPresenter extends BasePresenter {

    private VersionContact.View view;

    public VersionPresenter(VersionContact.View view){
        this.view = view;
    }


    /**
     * 检查app版本
     */

    public void checkVersion(){
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("appType", 1);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.1:9090/personUser/getVersion", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result) {

                try {
                    // Malformed JSON or an empty body (fromJson then returns null) throws into the
                    // catch, which only logs, so the view is not called.
                    VersionEntry versionEntry = new Gson().fromJson(result,VersionEntry.class);
                    String code = versionEntry.getCode();
                    if("RBT_000000".equals(code)){
                        // Any other code is shown as an already-latest message.
                        view.requestSuccess(versionEntry.getData());
                    }else{
                        //当前是最新版本
                        view.requestError("已是最新版本");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int error) {
                // The error number is not used, and each failure gives the same check-network
                // message.
                view.requestError("请检查网络连接");
            }
        });
    }



}
