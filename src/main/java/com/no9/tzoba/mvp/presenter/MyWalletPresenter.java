/*
 * Wallet requests for one user: account balance, bank card with balance, creating a withdrawal
 * order, and binding a bank card. Each method builds a fresh HttpUtil with the user's id under
 * "id", or under "personUserId" when binding, and posts it with an anonymous listener. Only
 * withdraw2Bank reads the response body, parsing it with org.json to get its code and message. The
 * view passed to the constructor is stored in a field, and none of these methods calls it.
 */
package com.no9.tzoba.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.no9.tzoba.app.utils.HttpUtil;
import com.no9.tzoba.mvp.contract.MyWalletContract;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWalletPresenter extends BasePresenter {

    private MyWalletContract.View view;

    public MyWalletPresenter(MyWalletContract.View view) {
        this.view = view;
    }

    /**
     * 查询提现余额
     * @param uid
     */
    public void queryWalletInfo(String uid){
        HttpUtil httpUtil = new HttpUtil();
        // The balance query and the bank card query below send the same single "id" parameter to
        // different endpoints.
        httpUtil.add("id",uid);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/account/selectAccount", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFailed(int statusCode) {
            }
        });
    }


    /**
     * 根据uid 查询银行信息并且查询余额
     * @param uid
     */
    public void queryBankAndBalance(String uid){
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("id",uid);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/account/selectAccountBankCard", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFailed(int statusCode) {
            }
        });
    }


    /**
     * 发起提现
     * @param uid 提现id
     * @param sum 提现金额
     */
    public void withdraw2Bank(String uid,String sum){
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("id",uid);
        // The amount is sent as the caller's string under "transMoney", with no parsing or range
        // check here.
        httpUtil.add("transMoney",sum);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/withdrawOrder/insertWithdraw", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws JSONException when a key is missing, so a body without
                    // "code" or "message" goes straight to the catch below.
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    // Success is decided only by the code matching "RBT_000000"; the message is
                    // read but does not affect that check.
                    boolean isSuccess = "RBT_000000".equals(code);
                    if (isSuccess){
                        //成功
                    }else {
                        //失败

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int statusCode) {
            }
        });
    }

    /**
     * 绑定银行卡
     * @param userId 用户id
     * @param name 姓名
     * @param id 身份证
     * @param bankName 开户行
     * @param cardNo 卡号
     * @param phone 手机号
     * @param code 验证码
     */
    public void bindBankCard(String userId,String name,String id,String bankName,String cardNo,String phone,String code){
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("personUserId",userId);
        httpUtil.add("fullName",name);
        // The id parameter is the identity card number, sent as "idCardNo"; the account owner
        // comes from userId.
        httpUtil.add("idCardNo",id);
        httpUtil.add("bankName",bankName);
        httpUtil.add("cardNo",cardNo);
        httpUtil.add("phoneNo",phone);
        // code is the verification code, sent under "code".
        httpUtil.add("code",code);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/bankCard/insertBankCard", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFailed(int statusCode) {
            }
        });
    }
}
