/*
 * Sends the account requests for registration, password or code login, verification codes,
 * existence checks, password reset, WeChat sign-in and status lookup to a remote service, and
 * turns each JSON reply into a call on the view given to the constructor. Each public method
 * builds a fresh HttpUtil, adds its form fields, and supplies a listener whose onSuccess parses
 * the reply and whose onFailed reports an error or a negative result. A top-level code of
 * RBT_000000 marks a successful call, and the three login and register paths also read
 * businessStatus from the nested data object. No state is kept between calls apart from the view
 * reference.
 */
package com.no9.tzoba.mvp.presenter;

import com.google.gson.Gson;
import com.no9.tzoba.app.utils.HttpUtil;
import com.no9.tzoba.mvp.contract.RegistLoginContract;
import com.no9.tzoba.mvp.model.entity.WeChatLoginEntry;
import com.no9.tzoba.mvp.model.entity.WxUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistLoginPresenter{
    /**
     * The only shared state: every callback of every request below reports to this view, so it is
     * set once here and read from each listener.
     */
    private RegistLoginContract.View view;
    public RegistLoginPresenter(RegistLoginContract.View view){
        this.view = view;
    }
    
    /**
     * Registers an account or, when isUpdate is true, sends the same four fields to the
     * update-by-phone path instead. Both replies go through the same parsing, so an update still
     * ends in registAccountSuccess or registAccountError.
     */
    public void registAccount(boolean isUpdate,String phoneNo,String passwd,String email,String code){
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("phoneNo",phoneNo);
        httpUtil.add("passwd",passwd);
        httpUtil.add("email",email);
        httpUtil.add("code",code);
        // The path is picked once here: isUpdate=false posts to insertRegister, and true posts to
        // updateUserByPhoneNo, the same path resetPassword uses with only phone and password.
        httpUtil.setOnPostHttpDataAsyncListnener(isUpdate?"https://203.0.113.10:9090/personUser/updateUserByPhoneNo":"https://203.0.113.10:9090/personUser/insertRegister", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result){
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws JSONException when code or message is absent, so a reply
                    // lacking either ends in requestError rather than in a view error message.
                    String stateCode = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    if("RBT_000000".equals(stateCode)){
                        // data is a nested JSON object that is read back as text, so the raw text
                        // can go to the view and also be parsed again for businessStatus.
                        String data = jsonObject.getString("data");
                        JSONObject dataObject = new JSONObject(data);
                        String businessStatus = dataObject.getString("businessStatus");
                        // businessStatus 0 and 2 each block the account with its own fixed
                        // message; any other value, for example 1, is treated as a usable account.
                        if("0".equals(businessStatus)){
                            view.registAccountError("该手机号码未激活");
                        }else if("2".equals(businessStatus)){
                            view.registAccountError("该手机号已被禁用");
                        }else{
                            // Success is reported before saveUserData here, while loginByAuthCode
                            // saves first; a view that reads stored data inside its success
                            // callback depends on that order.
                            view.registAccountSuccess(data);
                            view.saveUserData(data);
                        }
                    }else{
                        view.registAccountError(message);
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                    // A reply that is not JSON, or lacks a required key, lands here and reaches
                    // the view the same way as a failed request.
                    view.requestError();
                }
            }
            @Override
            public void onFailed(int errorCode){
                view.requestError();
            }
        });
    }
    
    /**
     * Logs in with phone and password. The reply handling matches registAccount, but results go to
     * the login callbacks.
     */
    public void loginByPhonePd(String phoneNo,String passwd){
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("phoneNo",phoneNo);
        httpUtil.add("passwd",passwd);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/personUser/selectPasswdByPhone", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result){
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    String stateCode = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    if("RBT_000000".equals(stateCode)){
                        String data = jsonObject.getString("data");
                        JSONObject dataObject = new JSONObject(data);
                        String businessStatus = dataObject.getString("businessStatus");
                        if("0".equals(businessStatus)){
                            view.loginError("该手机号码未激活");
                        }else if("2".equals(businessStatus)){
                            view.loginError("该手机号已被禁用");
                        }else{
                            view.loginSuccess(data);
                            view.saveUserData(data);
                        }
                    }else{
                        view.loginError(message);
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                    view.requestError();
                }
            }
            
            @Override
            public void onFailed(int errorCode){
                view.requestError();
            }
        });
    }
    
    /**
     * Logs in with a phone number and a previously requested code, checking the same
     * businessStatus values as the password login.
     */
    public void loginByAuthCode(String phone,String authCode){
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("phoneNo",phone);
        httpUtil.add("code",authCode);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/personUser/selectCodeByPhone", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result){
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    // The cast requires code and message to be JSON strings; a missing key still
                    // throws JSONException and goes to requestError.
                    String stateCode = (String)jsonObject.get("code");
                    String message = (String)jsonObject.get("message");
                    if("RBT_000000".equals(stateCode)){
                        String data = jsonObject.getString("data");
                        JSONObject dataObject = new JSONObject(data);
                        String businessStatus = dataObject.getString("businessStatus");
                        if("0".equals(businessStatus)){
                            view.loginByAuthCodeError("该手机号码未激活");
                        }else if("2".equals(businessStatus)){
                            view.loginByAuthCodeError("该手机号已被禁用");
                        }else{
                            // Unlike the other two account paths, user data is saved before the
                            // success callback fires.
                            view.saveUserData(data);
                            view.loginByAuthCodeSuccess(data);
                        }
                    }else{
                        view.loginByAuthCodeError(message);
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                    view.requestError();
                }
    
            }
            @Override
            public void onFailed(int errorCode){
                view.requestError();
            }
        });
    }
    
    /**
     * Asks the service to issue a code for the phone. The reply's code and message go to the view
     * unchecked, so the view decides which codes mean the code was sent.
     */
    public void requestAuthCode(String phone){
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("phoneNo",phone);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/personUser/get", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result){
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    String message = jsonObject.getString("message");
                    view.requestAuthCodeSuccess(jsonObject.getString("code"),message);
                }catch(JSONException e){
                    e.printStackTrace();
                    view.requestError();
                }
            }
            @Override
            public void onFailed(int errorCode){
                view.requestError();
            }
        });
    }
    
    /**
     * Checks whether the phone is registered: RBT_002002 maps to userAlreadyExist and RBT_002003
     * to userNotExist. Any other code, and a reply that fails to parse, produce no view callback.
     */
    public void isUserByPhone(String phone){
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("phoneNo",phone);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/personUser/selectPhoneIsExist", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result){
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    String stateCode = (String)jsonObject.get("code");
                    if("RBT_002002".equals(stateCode)){
                        view.userAlreadyExist();
                    }else if("RBT_002003".equals(stateCode)){
                        view.userNotExist();
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailed(int errorCode){
                view.requestError();
            }
        });
    }
    
    /**
     * Checks a code without logging in. Only RBT_000000 counts as valid, and every other code
     * calls verifyAuthCodeError without the server message.
     */
    public void verifyAuthCode(String phone,String authCode){
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("phoneNo",phone);
        httpUtil.add("code",authCode);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/personUser/validateCode", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result){
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    String stateCode = (String)jsonObject.get("code");
                    if("RBT_000000".equals(stateCode)){
                        view.verifyAuthCodeSuccess();
                    }else{
                        view.verifyAuthCodeError();
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                    view.requestError();
                }
    
    
            }
            @Override
            public void onFailed(int errorCode){
                view.requestError();
            }
        });
    }
    
    /**
     * Sets a new password through the update-by-phone path, sending only phoneNo and passwd. The
     * server's message is passed to the view on both success and failure.
     */
    public void resetPassword(String phone, String passWord){
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("phoneNo",phone);
        httpUtil.add("passwd",passWord);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/personUser/updateUserByPhoneNo", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result){
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    String stateCode = (String)jsonObject.get("code");
                    String message = (String)jsonObject.get("message");
                    if("RBT_000000".equals(stateCode)){
                        view.resetPasswordSuccess(message);
                    }else{
                        view.resetPasswordFailed(message);
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                }
            }
            
            @Override
            public void onFailed(int errorCode){
                view.requestError();
            }
        });
    }
    
    /**
     * Forwards profile fields from a WeChat user-info object to the app login path, and parses the
     * reply with Gson into WeChatLoginEntry instead of JSONObject.
     */
    public void wxLogin(WxUserInfo userInfo){
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("fullName",userInfo.getNickname());
        httpUtil.add("weChatUnionId",userInfo.getUnionid());
        httpUtil.add("weChatWebOpenId",userInfo.getOpenid());
        httpUtil.add("sex",userInfo.getSex());
        // Province and city are joined with no separator, so Guangdong and Shenzhen become
        // GuangdongShenzhen.
        httpUtil.add("address",userInfo.getProvince()+userInfo.getCity());
        httpUtil.add("headImage",userInfo.getHeadimgurl());
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/personUser/appLogin", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result){
                Gson gson = new Gson();
                WeChatLoginEntry entry = gson.fromJson(result,WeChatLoginEntry.class);
                // Only the typed data bean reaches the view; a non-success code gives requestError
                // without the server message.
                if("RBT_000000".equals(entry.getCode())){
                    WeChatLoginEntry.DataBean user = entry.getData();
                    view.wxLogin(user);
                }else{
                    view.requestError();
                }
            }
    
            @Override
            public void onFailed(int errorCode){
                view.requestError();
            }
        });
    }
    
    /**
     * Reports a single boolean: true only when the code is RBT_000000 and data is 0. A non-success
     * code, a parse error and a failed request all report false.
     */
    public void selectBusinessStatus(String phone){
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("phoneNo",phone);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/personUser/selectBusinessStatusByPhoneNo", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result){
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    String stateCode = jsonObject.getString("code");
                    if("RBT_000000".equals(stateCode)){
                        // Here data is read directly as a number, unlike the login paths, where
                        // businessStatus sits inside a data object.
                        int businessStatus = jsonObject.getInt("data");
                        if(businessStatus==0){
                            view.selectBusinessStatus(true);
                        }else{
                            view.selectBusinessStatus(false);
                        }
                    }else{
                        view.selectBusinessStatus(false);
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                    view.selectBusinessStatus(false);
                }
            }
            
            @Override
            public void onFailed(int errorCode){
                view.selectBusinessStatus(false);
            }
        });
    }
}
