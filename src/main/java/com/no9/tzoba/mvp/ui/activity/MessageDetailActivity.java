package com.no9.tzoba.mvp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.no9.tzoba.R;
import com.no9.tzoba.app.utils.HttpUtil;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.app.utils.ToastUtils;
import com.no9.tzoba.mvp.model.entity.InterviewMessageEntry;
import com.no9.tzoba.mvp.ui.event.InterviewEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDetailActivity extends TzobaBaseActivity {
    @BindView(R.id.act_message_title)
    TextView actMessageTitle;
    @BindView(R.id.act_message_detail_back)
    ImageView actMessageDetailBack;
    @BindView(R.id.act_message_detail_content)
    TextView actMessageDetailContent;
    @BindView(R.id.layout_message_interview_company)
    TextView layoutMessageInterviewCompany;
    @BindView(R.id.layout_interview_contact)
    TextView layoutInterviewContact;
    @BindView(R.id.layout_interview_phone)
    TextView layoutInterviewPhone;
    @BindView(R.id.layout_interview_address)
    TextView layoutInterviewAddress;
    @BindView(R.id.layout_interview_date)
    TextView layoutInterviewDate;
    @BindView(R.id.layout_interview_remark)
    TextView layoutInterviewRemark;
    @BindView(R.id.layout_btn_cancel)
    TextView layoutBtnCancel;
    @BindView(R.id.layout_btn_comfin)
    TextView layoutBtnComfin;
    @BindView(R.id.act_message_interview)
    LinearLayout linearInterview;
    @BindView(R.id.layout_btn_status)
    TextView tvInterStatus;
    private String businessId;
    private InterviewMessageEntry.DataBean dataBean;
    private String userId ;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        String act = intent.getAction();
        if ("message_detail".equals(act)){
            String content = intent.getStringExtra("message_content");
            actMessageDetailContent.setVisibility(View.VISIBLE);
            linearInterview.setVisibility(View.GONE);
            actMessageDetailContent.setText(content);
        }else if("interview_detail".equals(act)){
            businessId = intent.getStringExtra("message_id");
            getInterView();
            SharedPreferencesHelper.getInstance(this);
            userId = SharedPreferencesHelper.get("id");
            linearInterview.setVisibility(View.VISIBLE);
            actMessageDetailContent.setVisibility(View.GONE);
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_message_detail;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @OnClick({R.id.act_message_detail_back, R.id.layout_btn_comfin, R.id.layout_btn_cancel, R.id.layout_interview_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_message_detail_back:
                finish();
                break;
            // status 2 declines the invitation, status 1 accepts it
            case R.id.layout_btn_cancel:
                updateInterViewStatus(2);
                break;
            case R.id.layout_btn_comfin:
                updateInterViewStatus(1);
                break;
            case R.id.layout_interview_phone:
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + layoutInterviewPhone.getText().toString()));
                startActivity(intent);
                break;
        }
    }

    public void getInterView(){
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("id",businessId);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/interview/selectInterviewById", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    InterviewMessageEntry entry = gson.fromJson(response,InterviewMessageEntry.class);
                    if ("RBT_000000".equals(entry.getCode())){
                        linearInterview.setVisibility(View.VISIBLE);
                        updateInterviewInfo(entry.getData());
                    }
                }catch (Exception e){
                    ToastUtils.toast(MessageDetailActivity.this,"数据解析异常");
                }
            }

            @Override
            public void onFailed(int code) {

            }
        });
    }

    public void updateInterviewInfo(InterviewMessageEntry.DataBean bean){
        dataBean = bean;
        layoutMessageInterviewCompany.setText(bean.getCompanyUser().getCompanyFullName()+"向你发来面试邀约");
        layoutInterviewContact.setText(bean.getFullName());
        layoutInterviewPhone.setText(bean.getPhoneNo());
        layoutInterviewAddress.setText(bean.getInterviewAddress());
        layoutInterviewDate.setText(bean.getInterviewTime());
        layoutInterviewRemark.setText(bean.getRemark());
        switch (bean.getBusinessStatus()){
            case 0:
                tvInterStatus.setVisibility(View.GONE);
                layoutBtnComfin.setVisibility(View.VISIBLE);
                layoutBtnCancel.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvInterStatus.setVisibility(View.VISIBLE);
                tvInterStatus.setText("已接受");
                layoutBtnComfin.setVisibility(View.GONE);
                layoutBtnCancel.setVisibility(View.GONE);
                break;
            case 2:
                tvInterStatus.setVisibility(View.VISIBLE);
                tvInterStatus.setText("已拒绝");
                layoutBtnComfin.setVisibility(View.GONE);
                layoutBtnCancel.setVisibility(View.GONE);
                break;
        }

    }

    public void updateInterViewStatus(int status){
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("uid",userId);
        httpUtil.add("iid",dataBean.getId());
        httpUtil.add("did",businessId);
        httpUtil.add("status",status);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/interview/updateInterviewStatus", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if ("RBT_000000".equals(jsonObject.getString("code"))){
                        EventBusManager.getInstance().post(new InterviewEvent(status));
                        if(status==1){
                            ToastUtils.toast(MessageDetailActivity.this,"接受面试邀约成功");
                            tvInterStatus.setVisibility(View.VISIBLE);
                            tvInterStatus.setText("已接受");
                            layoutBtnComfin.setVisibility(View.GONE);
                            layoutBtnCancel.setVisibility(View.GONE);
                        }else {
                            ToastUtils.toast(MessageDetailActivity.this,"已拒绝面试邀约");
                            tvInterStatus.setVisibility(View.VISIBLE);
                            tvInterStatus.setText("已拒绝");
                            layoutBtnComfin.setVisibility(View.GONE);
                            layoutBtnCancel.setVisibility(View.GONE);
                        }
                    }else {
                        ToastUtils.toast(MessageDetailActivity.this,jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.toast(MessageDetailActivity.this,"数据解析异常");
                }
            }

            @Override
            public void onFailed(int errorCode) {
                ToastUtils.toast(MessageDetailActivity.this,"请检查网络连接");
            }
        });

    }
}
