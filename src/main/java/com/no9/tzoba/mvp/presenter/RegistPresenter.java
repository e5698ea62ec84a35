/*
 * Registers an account and requests a verification code from the remote account service, reporting
 * each outcome to the view given at construction. Both methods post form fields through a new
 * HttpUtil and read code and message from the JSON reply. Unlike the combined register-and-login
 * presenter, registration success passes the server message instead of user data and checks no
 * businessStatus. Parse and request failures become view error callbacks.
 */
package com.no9.tzoba.mvp.presenter;

import com.no9.tzoba.app.utils.HttpUtil;
import com.no9.tzoba.mvp.contract.RegistContract;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistPresenter{
    private RegistContract.View view;
    public RegistPresenter(RegistContract.View view){
        this.view = view;
    }
    
    /**
     * Succeeds only on RBT_000000 and passes the server message along. Any other code passes that
     * message to registAccountError, while a malformed reply or a failed request uses one fixed
     * service-error text.
     */
    public void registAccount(String phoneNo,String passwd,String email,String code){
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("phoneNo",phoneNo);
        httpUtil.add("passwd",passwd);
        httpUtil.add("email",email);
        httpUtil.add("code",code);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/personUser/insertRegister", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result){
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    String stateCode = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    if("RBT_000000".equals(stateCode)){
                        view.registAccountSuccess(message);
                    }else{
                        view.registAccountError(message);
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                    view.registAccountError("服务异常");
                }
            }
            @Override
            public void onFailed(int errorCode){
                view.registAccountError("服务异常");
            }
        });
    }
    
    public void requestAuthCode(String phone){
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("phoneNo",phone);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/personUser/get", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result){
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    String message = jsonObject.getString("message");
                    // Only the message is forwarded and the reply's code is not examined, so any
                    // parseable reply that has a message counts as success here.
                    view.requestAuthCodeSuccess(message);
                }catch(JSONException e){
                    e.printStackTrace();
                    view.requestAuthCodeError();
                }
            }
            @Override
            public void onFailed(int errorCode){
                view.requestAuthCodeError();
            }
        });
    }
}
