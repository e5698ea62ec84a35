/*
 * Lets the user send feedback text and a way to contact them to the server. initData registers the
 * activity as a TextWatcher on the feedback field, so a counter shows the current length out of
 * 200. commit checks both fields, shows a loading popup and posts them, closing the screen when
 * the reply carries the success code. The popup is created on the first submit and reused after
 * that.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.no9.tzoba.R;
import com.no9.tzoba.app.utils.HttpUtil;
import com.no9.tzoba.app.utils.ToastUtils;
import com.no9.tzoba.mvp.ui.customview.LoadingPopup;

import org.json.JSONException;
import org.json.JSONObject;

public class AdviceFeedBackActivity extends TzobaBaseActivity implements TextWatcher {
    @BindView(R.id.act_setting_back)
    ImageView actSettingBack;
    @BindView(R.id.act_advice_feedback_commit)
    TextView actAdviceFeedbackCommit;
    @BindView(R.id.act_advice_ed)
    EditText actAdviceEd;
    @BindView(R.id.act_advice_contact_way)
    EditText actAdviceContactWay;
    @BindView(R.id.act_describe_total_tv)
    TextView tvTotal;
    /**
     * Null until the first commit; created once then and reused for every later submission.
     */
    private LoadingPopup loadingPopup;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        actAdviceEd.addTextChangedListener(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.advice_feedback;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @OnClick({R.id.act_setting_back, R.id.act_advice_feedback_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_setting_back://返回
                finish();
                break;
            case R.id.act_advice_feedback_commit://提交意见反馈
                commit();
                break;
        }
    }

    /**
     * Content is checked before contact, so if both are empty only the content toast appears and
     * nothing is posted.
     */
    public void commit() {
        String content = actAdviceEd.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.toast(this, "请填写意见内容");
            return;
        }
        String contactWay = actAdviceContactWay.getText().toString();
        if (TextUtils.isEmpty(contactWay)) {
            ToastUtils.toast(this, "请填写联系方式");
            return;
        }
        // The text is set only when the popup is created, because the same instance is shown again
        // on later submits.
        if (loadingPopup == null) {
            loadingPopup = new LoadingPopup(this);
            loadingPopup.setContent("正在提交");
        }
        loadingPopup.showPopupWindow();
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("content", content);
        httpUtil.add("contactWay", contactWay);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/feedback/addFeedback", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String json) {
                if (loadingPopup != null) {
                    loadingPopup.dismiss();
                }
                // A parsed reply without the success code shows the server's message and keeps the
                // form for another try.
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    if ("RBT_000000".equals(code)) {
                        ToastUtils.toast(AdviceFeedBackActivity.this, "提交成功");
                        finish();
                    } else {
                        String msg = jsonObject.getString("message");
                        ToastUtils.toast(AdviceFeedBackActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.toast(AdviceFeedBackActivity.this, "数据解析异常");
                }
            }

            @Override
            public void onFailed(int errorCode) {
                if (loadingPopup != null) {
                    loadingPopup.dismiss();
                }
                ToastUtils.toast(AdviceFeedBackActivity.this, "请检查网络连接");
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The count is recomputed from the full text on every edit, so 37 characters shows
        // "37/200"; this method only displays the length and does not limit it.
        int length = s.length();
        tvTotal.setText(length + "/200");
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
