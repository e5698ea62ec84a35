/*
 * Hosts the education form fragment on its own screen and saves what the form posts. A
 * CompleteResumeEvent from the event bus carries the form fields, which are sent with the stored
 * user id to the education update endpoint while a loading popup covers the screen. The server's
 * message is then shown; the code RBT_000000 closes the screen with RESULT_OK, and any other code
 * leaves it open.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.di.component.AppComponent;
import com.no9.tzoba.R;
import com.no9.tzoba.app.utils.HttpUtil;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.app.utils.ToastUtils;
import com.no9.tzoba.mvp.ui.customview.LoadingPopup;
import com.no9.tzoba.mvp.ui.event.CompleteResumeEvent;
import com.no9.tzoba.mvp.ui.fragment.CompleteEducationFragment;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 修改教育经历: the résumé wizard's education step on its own; what it sends is saved to the
 * résumé, and the screen answers RESULT_OK.
 */
public class CompleteEducationActivity extends TzobaBaseActivity {
    private LoadingPopup loadingPopup;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_complete_education_edit;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        findViewById(R.id.act_complete_education_back).setOnClickListener(v -> finish());
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and adding it here again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.act_complete_education_frame, new CompleteEducationFragment()).commit();
        }
        // Created once and reused for every save, so it has to exist before any event arrives.
        loadingPopup = new LoadingPopup(this);
        loadingPopup.setContent("正在保存");
    }

    /**
     * No threadMode is given, so this runs on the posting thread. Every entry of the event's map
     * becomes a request field after personUserId.
     */
    @Subscribe
    public void onMessageEvent(CompleteResumeEvent event) {
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("personUserId", SharedPreferencesHelper.get("id"));
        for (Object entry : event.getHashMap().entrySet()) {
            // The map is raw, hence the casts; String.valueOf turns a null key into the text
            // "null".
            httpUtil.add(String.valueOf(((Map.Entry) entry).getKey()), ((Map.Entry) entry).getValue());
        }
        loadingPopup.showPopupWindow();
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/personUser/updateEducation", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String body) {
                // Dismissed first on both outcomes, so the popup does not outlive the request.
                loadingPopup.dismiss();
                try {
                    JSONObject json = new JSONObject(body);
                    ToastUtils.toast(CompleteEducationActivity.this, json.optString("message"));
                    if ("RBT_000000".equals(json.getString("code"))) {
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or has no code key, lands here, and the screen
                    // stays open for another try.
                    ToastUtils.toast(CompleteEducationActivity.this, "保存失败");
                }
            }

            @Override
            public void onFailed(int code) {
                loadingPopup.dismiss();
                ToastUtils.toast(CompleteEducationActivity.this, "网络错误，保存失败");
            }
        });
    }
}
