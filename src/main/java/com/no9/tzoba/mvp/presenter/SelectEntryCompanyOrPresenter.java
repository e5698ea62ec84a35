/*
 * Loads the companies linked to a user and the posts for a user at one company, and passes the
 * typed Gson results to the selection view. Both methods follow one pattern: a success code
 * delivers entry.getData(), and any other code reports a fixed service-error text. Any exception
 * while parsing or reading the entry reports a fixed data-error text, and a failed request reports
 * a fixed network text, all through searchFailed.
 */
package com.no9.tzoba.mvp.presenter;

import com.google.gson.Gson;
import com.jess.arms.mvp.BasePresenter;
import com.no9.tzoba.app.utils.HttpUtil;
import com.no9.tzoba.mvp.contract.SelectEntryContract;
import com.no9.tzoba.mvp.model.entity.SelectCompanyEntry;
import com.no9.tzoba.mvp.model.entity.SelectPostEntry;

public class SelectEntryCompanyOrPresenter extends BasePresenter{
    private SelectEntryContract.View view;
    public SelectEntryCompanyOrPresenter(SelectEntryContract.View view){
        this.view = view;
    }
    
    /**
     * The user id is sent under the field name id, while selectPost sends it as uid together with
     * cid.
     */
    public void selectCompany(String userId){
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("id",userId);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/work/selectCompany", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result){
                Gson gson = new Gson();
                try{
                    SelectCompanyEntry entry = gson.fromJson(result,SelectCompanyEntry.class);
                    if("RBT_000000".equals(entry.getCode())){
                        view.searchCompanySuccess(entry.getData());
                    }else{
                        view.searchFailed("服务异常");
                    }
                }catch(Exception e){
                    view.searchFailed("数据异常");
                }
                
            }
            
            @Override
            public void onFailed(int errorCode){
                view.searchFailed("请检查网络连接");
            }
        });
    }
    
    public void selectPost(String userId,String companyId){
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("uid",userId);
        httpUtil.add("cid",companyId);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/work/selectPost", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result){
                Gson gson = new Gson();
                try{
                    SelectPostEntry entry = gson.fromJson(result,SelectPostEntry.class);
                    if("RBT_000000".equals(entry.getCode())){
                        view.searchPostSuccess(entry.getData());
                    }else{
                        view.searchFailed("服务异常");
                    }
                }catch(Exception e){
                    view.searchFailed("数据异常");
                }
                
            }
            
            @Override
            public void onFailed(int errorCode){
                view.searchFailed("请检查网络连接");
            }
        });
    }
}
