/*
 * Drives phone verification and account binding against the server: requesting a code, checking it
 * and binding the account. Each method builds a fresh HttpUtil, posts its form fields, parses the
 * JSON reply in the callback and reports the outcome to the view given at construction. The
 * methods share no state besides the view, so the calling order is up to the caller.
 */
package com.no9.tzoba.mvp.presenter;

import androidx.annotation.Nullable;

import com.jess.arms.mvp.BasePresenter;
import com.no9.tzoba.app.utils.HttpUtil;
import com.no9.tzoba.mvp.contract.WxBindContact;

import org.json.JSONException;
import org.json.JSONObject;

public class WXBindPhonePresenter extends BasePresenter {

    private WxBindContact.View view;

    public WXBindPhonePresenter(WxBindContact.View view){
        this.view = view;
    }


    /**
     * 发送验证码
     * @param phone 电话号
     */
    public void requestAuthCode(String phone){
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("phoneNo",phone);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.1:9090/personUser/get", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The reply's code is not checked. Any body with a message field is passed to
                    // requestAuthCodeSuccess, and a body without it goes to requestError.
                    String message = jsonObject.getString("message");
                    view.requestAuthCodeSuccess(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.requestError();
                }


            }

            @Override
            public void onFailed(int error) {
                view.requestError();
            }
        });

    }

    /**
     * 验证并输入验证码
     * @param phone 电话号
     * @param verifyCode 验证码
     */
    public void verifyAuthCode(String phone,String verifyCode){
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("phoneNo",phone);
        httpUtil.add("code",verifyCode);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.1:9090/personUser/validateCode", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A reply without a code field throws JSONException and is reported as
                    // requestError rather than verifyAuthCodeError.
                    String code = (String) jsonObject.get("code");
                    if ("RBT_000000".equals(code)){

                        view.verifyAuthCodeSuccess();
                    }else{
                        // Any code value other than RBT_000000 is reported as a rejected code.
                        view.verifyAuthCodeError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.requestError();
                }
            }

            @Override
            public void onFailed(int error) {
                view.requestError();
            }
        });
    }




    /**
     * 绑定电话,邮件
     * @param userId    用户ID
     * @param wechatId  微信ID
     * @param openId    微信网页端OpenID
     * @param phoneNo   电话号
     * @param loginType 登陆类型
     * @param verifyCode 作为passwd提交
     * @param email 邮箱
     */
    public void bind(String userId,@Nullable String wechatId, @Nullable String openId, @Nullable String phoneNo, int loginType, @Nullable String verifyCode,@Nullable String email){
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("id",userId);
        httpUtil.add("weChatUnionId",wechatId);
        httpUtil.add("weChatWebOpenId",openId);
        httpUtil.add("phoneNo",phoneNo);
        // loginType is the only non-string field, and the nullable values are passed to add as
        // they are.
        httpUtil.add("loginType",loginType);
        httpUtil.add("passwd",verifyCode);
        httpUtil.add("email",email);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.1:9090/personUser/blindUser", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // This reply's text is read from msg, not message as in the other calls. Both
                    // code and msg must exist even on success, or bindFailed gets a fixed
                    // data-error message.
                    String code = jsonObject.getString("code");

                    String msg = jsonObject.getString("msg");

                    if("RBT_000000".equals(code)){
                        view.bindSuccess(msg);
                    }else{
                        view.bindFailed(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.bindFailed("数据异常");
                }

            }

            @Override
            public void onFailed(int error) {
                // The error number is not used, and every transport failure gives the same
                // check-network message.
                view.bindFailed("请检查网络连接");
            }
        });
    }

}
