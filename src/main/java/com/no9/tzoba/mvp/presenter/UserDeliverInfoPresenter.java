/*
 * Lists a user's delivery records page by page and changes single records by pinning, removing or
 * pushing them, reporting each result to the view passed at construction. Every method posts form
 * fields through a new HttpUtil. The list call parses its reply with Gson into
 * UserDeliverInfoEntry, while the three operations read only code and message with JSONObject. The
 * operations share operateSuccess and operateFailed, so the view tells them apart by
 * operateSuccess's two boolean flags and by operateTopSuccess for pinning.
 */
package com.no9.tzoba.mvp.presenter;

import com.google.gson.Gson;
import com.jess.arms.mvp.BasePresenter;
import com.no9.tzoba.app.utils.HttpUtil;
import com.no9.tzoba.mvp.contract.UserDeliverInfoContact;
import com.no9.tzoba.mvp.model.entity.UserDeliverInfoEntry;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDeliverInfoPresenter extends BasePresenter{
    private UserDeliverInfoContact.View view;
    public UserDeliverInfoPresenter(UserDeliverInfoContact.View view){
        this.view = view;
    }
    
    /**
     * A businessStatus of 0 means no filter, and the field is then left out of the request. For
     * example, id=5, businessStatus=0, page=2 sends only id and page, while businessStatus=3 adds
     * a third field. current is sent unchanged as page, so the caller owns page numbering.
     */
    public void getUserDeliverInfo(String id,int businessStatus,int current){
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("id",id);
        if(businessStatus!=0){
            httpUtil.add("businessStatus",businessStatus);
        }
        httpUtil.add("page",current);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/deliveryFlow/getDeliveryFlowById", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result){
                Gson gson = new Gson();
                try{
                    UserDeliverInfoEntry entry = gson.fromJson(result,UserDeliverInfoEntry.class);
                    if("RBT_000000".equals(entry.getCode())){
                        // The view receives only the rows of the nested personDeliveryFlows page.
                        // A missing data or page object throws NullPointerException, which the
                        // catch below turns into the parse-error message.
                        view.queryDeliverInfoSuccess(entry.getData().getPersonDeliveryFlows().getRows());
                    }else{
                    
                        view.queryDeliverInfoFailed(entry.getMessage());
                    }
                }catch(Exception e){
                    view.queryDeliverInfoFailed("数据解析异常");
                }
                
            }
    
            @Override
            public void onFailed(int errorCode){
                view.queryDeliverInfoFailed("请检查网络连接");
            }
        });
    }
    
    /**
     * Sends the top value together with the record id and, on success, echoes the same top value
     * back, so the view knows which state was applied.
     */
    public void topDeliver(int top,String id){
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("id",id);
        httpUtil.add("top",top);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/deliveryFlow/updateOverhead", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result){
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    if("RBT_000000".equals(jsonObject.getString("code"))){
                        // top is captured by the anonymous listener, which compiles only because
                        // the parameter is never reassigned.
                        view.operateTopSuccess(top);
                    }else{
                        view.operateFailed(jsonObject.getString("message"));
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                }
                
            }
            
            @Override
            public void onFailed(int errorCode){
                view.operateFailed("请检查网络连接");
            }
        });
    }
    
    public void deleteDeliver(String id){
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("id",id);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/deliveryFlow/updateDeliveryFlowStatus", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result){
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    if("RBT_000000".equals(jsonObject.getString("code"))){
                        // The flag pair false,true marks a removal, while pushDeliver reports
                        // true,false.
                        view.operateSuccess(false,true);
                    }else{
                        view.operateFailed(jsonObject.getString("message"));
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                }
                
            }
            
            @Override
            public void onFailed(int errorCode){
                view.operateFailed("请检查网络连接");
            }
        });
    }
    
    /**
     * Pushes delivery record did for user uid. Besides success and a general failure, RBT_011001
     * is matched on its own below.
     */
    public void pushDeliver(String did,String uid){
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("did",did);
        httpUtil.add("uid",uid);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/push/insertPush", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result){
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    String stateCode = jsonObject.getString("code");
                    if("RBT_000000".equals(stateCode)){
                        view.operateSuccess(true,false);
                    }else if("RBT_011001".equals(stateCode)){
                        // this code is not reported to the view
                    }else{
                        view.operateFailed(jsonObject.getString("message"));
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                }
                
            }
            
            @Override
            public void onFailed(int errorCode){
                view.operateFailed("请检查网络连接");
            }
        });
    }
}
