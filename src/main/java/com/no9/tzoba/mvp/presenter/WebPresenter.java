/*
 * Carries out actions on a job application: sending a resume for a post, pushing an application
 * forward, loading its details, applying to leave a job and building a shareable resume summary.
 * Each method posts form fields through a new HttpUtil and turns the JSON reply, read with
 * JSONObject or Gson entity classes, into calls on the view given at construction. Parse failures
 * and network failures go through the same view methods as server refusals, with fixed messages in
 * place of the server's text.
 */
package com.no9.tzoba.mvp.presenter;

import com.google.gson.Gson;
import com.jess.arms.mvp.BasePresenter;
import com.no9.tzoba.app.Constant;
import com.no9.tzoba.app.utils.HttpUtil;
import com.no9.tzoba.mvp.contract.WebContact;
import com.no9.tzoba.mvp.model.entity.DeliverDetailEntry;
import com.no9.tzoba.mvp.model.entity.UserResumeEntry;

import org.json.JSONException;
import org.json.JSONObject;

public class WebPresenter extends BasePresenter {

    private WebContact.View view;

    public WebPresenter(WebContact.View view){
        this.view = view;
    }


    /**
     * 投递简历
     * @param uid 用户ID
     * @param pid 对应的岗位ID
     */
    public void deliverResume(String uid,String pid){
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("uid",uid);
        httpUtil.add("pid",pid);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.1:9090/deliveryFlow/insertDeliveryFlow", new HttpUtil.OnHttpListener() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");

                    // message is read before the code is checked, so a success reply that lacks it
                    // still fails to parse and is reported as a failure.
                    String message = jsonObject.getString("message");

                    if ("RBT_000000".equals(code)){
                        view.deliverResumeSuccess("投递成功");
                    }else{
                        view.deliverResumeFailed(code,message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse and network failures both pass "110" as the code, so the view can tell
                    // them apart only by the message text.
                    view.deliverResumeFailed("110","数据解析异常");
                }
            }

            @Override
            public void onFailed(int error) {
                view.deliverResumeFailed("110","请检查网络连接");
            }
        });
    }


    /**
     * 推进沟通流程
     * @param did 沟通流程ID
     * @param uid 用户id
     */
    public void pushDeliver(String did,String uid){
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("did",did);
        httpUtil.add("uid",uid);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.1:9090/push/insertPush", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    // There are three outcomes. RBT_000000 reports success, RBT_011001 calls
                    // pushRemainCount with no text, and any other code forwards the server's
                    // message.
                    if ("RBT_000000".equals(code)){

                        view.pushSuccess("推进成功");
                    }else if("RBT_011001".equals(code)){
                        view.pushRemainCount();
                    }else{
                        // message is read only on this branch, so the first two outcomes do not
                        // need it in the reply.
                        String message = jsonObject.getString("message");
                        view.operateFailed(message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    view.operateFailed("数据解析异常");
                }
            }

            @Override
            public void onFailed(int error) {
                view.operateFailed("请检查网络连接");
            }
        });
    }

    /**
     * 查询招聘流程信息
     * @param deliverId
     */
    public void queryDeliverDetailInfo(String deliverId){
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("id",deliverId);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.1:9090/deliveryFlow/getDeliveryFlowDetailsById", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                    // Catching Exception covers malformed JSON and an empty body, for which
                    // fromJson returns null and getCode throws.
                    try {
                        DeliverDetailEntry deliverDetailEntry = gson.fromJson(result, DeliverDetailEntry.class);
                        String code = deliverDetailEntry.getCode();
                        if("RBT_000000".equals(code)){
                                view.queryDeliverDetailSuccess(deliverDetailEntry.getData());
                        }else{
                            // The entity's message is passed on as parsed.
                            view.operateFailed(deliverDetailEntry.getMessage());
                        }
                    } catch (Exception e) {
                        view.operateFailed("数据解析异常");
                    }
            }

            @Override
            public void onFailed(int error) {
                view.operateFailed("请检查网络连接");
            }
        });
    }

    /**
     * 申请离职
     * @param did 沟通ID
     */
    public void applyLeaveOffice(String did){
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("did",did);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.1:9090/work/updateWorkStatus", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if ("RBT_000000".equals(code)){
                        view.applyLeaveOfficeSuccess();
                    }else{
                        // message is read only when the code does not match. If it is missing, the
                        // catch reports a parse error instead.
                        view.applyLeaveOfficeFailed(jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    view.applyLeaveOfficeFailed("数据解析异常");
                }
            }

            @Override
            public void onFailed(int error) {
                view.applyLeaveOfficeFailed("请检查网络连接");
            }
        });
    }

    /**
     * 查看个人简历
     * @param userId 用户ID
     */
    public void queryInfoResume(String userId){
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("id",userId);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.1:9090/personUser/selectUserResumeById", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                try {
                    UserResumeEntry userResumeEntry = gson.fromJson(result, UserResumeEntry.class);
                    String code = userResumeEntry.getCode();
                    if("RBT_000000".equals(code)){
                        UserResumeEntry.DataBean data = userResumeEntry.getData();
                        // Only isResume equal to 1 leads to a shared summary, and any other value
                        // is treated as having no resume to share.
                        if (data.getIsResume() == 1) {
                            String targetJob = data.getPost();
                            String name = data.getFullName();
                            int workYear = data.getWorkYear();
                            int targetSalary = data.getSalary();
                            // workYear and salary are used as indexes into Constant.WORK_TIME and
                            // Constant.SALARY, so a stored workYear of 2 picks the third work-time
                            // label. An index outside either array throws and is caught below, as
                            // is a null data object, and both end in shareFailed.
                            view.shareResume(name,targetJob, Constant.WORK_TIME[workYear], Constant.SALARY[targetSalary]);
                        } else {//未填简历
                            view.shareFailed();
                        }
                    }else{
                        view.shareFailed();
                    }
                } catch (Exception e) {
                    // Every failure path, whether a server code, a parse error, a bad index or a
                    // network error, calls shareFailed with no reason, so the view cannot tell
                    // them apart.
                    view.shareFailed();
                }
            }
            @Override
            public void onFailed(int error) {
                view.shareFailed();
            }
        });
    }

}
