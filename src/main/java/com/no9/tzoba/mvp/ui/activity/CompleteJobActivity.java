/*
 * Edits one work-experience entry. The action "work_editor" with a workId loads that entry into
 * the form and shows the delete button; any other action starts an empty form for a new entry. The
 * years field is picked from Constant.WORK_TIME and kept as its index in workTime, and the
 * description is edited on DescribeWorkActivity and kept in workDescribe. Save checks four fields
 * in order and then posts insert or update, and delete posts the id; all three go through send,
 * which closes with RESULT_OK on RBT_000000.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.di.component.AppComponent;
import com.no9.tzoba.R;
import com.no9.tzoba.app.Constant;
import com.no9.tzoba.app.utils.HttpUtil;
import com.no9.tzoba.app.utils.InputUtil;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.app.utils.ToastUtils;
import com.no9.tzoba.mvp.ui.customview.CustomStringsPickerPopWin;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 工作经历: add one ("work_add") or change or delete the one with "workId" ("work_editor"); the
 * same form as the résumé wizard's job step. Answers RESULT_OK once saved.
 */
public class CompleteJobActivity extends TzobaBaseActivity {
    /**
     * Base of every endpoint used here; each call appends its own path.
     */
    private static final String HOST = "https://203.0.113.10:9090/personUser/";

    /**
     * Holds the company name, sent as companyName.
     */
    @BindView(R.id.act_et_complete_school)
    EditText actEtCompleteSchool;
    /**
     * Holds the post, sent as workPost.
     */
    @BindView(R.id.act_complete_user_major_tv)
    EditText actCompleteUserMajorTv;
    /**
     * Shows the chosen WORK_TIME label, while the index itself lives in workTime.
     */
    @BindView(R.id.act_complete_user_graduate_tv)
    TextView actCompleteUserGraduateTv;
    @BindView(R.id.act_complete_describe_tv)
    TextView actCompleteDescribeTv;
    @BindView(R.id.act_delete_job_btn)
    Button actDeleteJobBtn;

    /**
     * null means a new entry; it also decides which id key and which endpoint save uses.
     */
    private String workId;
    /**
     * Plain text with real line breaks, converted from the server's <br/> form on load and back on
     * save.
     */
    private String workDescribe;
    /**
     * Index into Constant.WORK_TIME; -1 means none chosen, which blocks saving.
     */
    private int workTime = -1;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_complete_job_edit;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Any other action, even one carrying a workId extra, is treated as adding.
        workId = "work_editor".equals(getIntent().getAction()) ? getIntent().getStringExtra("workId") : null;
        actDeleteJobBtn.setVisibility(workId == null ? View.GONE : View.VISIBLE);
        if (workId != null) {
            HttpUtil httpUtil = new HttpUtil();
            httpUtil.add("id", workId);
            httpUtil.setOnPostHttpDataAsyncListnener(HOST + "selectWorkById", new HttpUtil.OnHttpListener() {
                @Override
                public void onSuccess(String body) {
                    try {
                        JSONObject work = new JSONObject(body).getJSONObject("data");
                        actEtCompleteSchool.setText(work.optString("companyName"));
                        actCompleteUserMajorTv.setText(work.optString("workPost"));
                        // A missing or out-of-range value leaves the label empty, but an
                        // out-of-range index is still kept, so it passes the save check and is
                        // sent back unchanged.
                        workTime = work.optInt("workTime", -1);
                        if (workTime >= 0 && workTime < Constant.WORK_TIME.length) {
                            actCompleteUserGraduateTv.setText(Constant.WORK_TIME[workTime]);
                        }
                        // optString gives an empty string when remark is missing, so save will
                        // still ask for a description.
                        workDescribe = work.optString("remark").replace("<br/>", "\n");
                        actCompleteDescribeTv.setText(workDescribe);
                    } catch (JSONException e) {
                        // The body is not JSON or has no data object; the form stays as it was.
                        ToastUtils.toast(CompleteJobActivity.this, "工作经历读取失败");
                    }
                }

                @Override
                public void onFailed(int code) {
                    ToastUtils.toast(CompleteJobActivity.this, "网络错误");
                }
            });
        }
    }

    @OnClick({R.id.act_delete_job_btn, R.id.act_complete_user_graduate, R.id.act_complete_user_describe_linear,
            R.id.act_complete_save, R.id.act_complete_account_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_complete_account_back:
                finish();
                break;
            case R.id.act_complete_user_graduate:
                InputUtil.hideInput(this);
                // position becomes the WORK_TIME index and selected becomes the shown label.
                new CustomStringsPickerPopWin.Builder(this, (position, selected, field) -> {
                    workTime = position;
                    actCompleteUserGraduateTv.setText(selected);
                }).textConfirm("确定").textCancel("请选择工作年限").btnTextSize(16).viewTextSize(25)
                        .field("workTime").customStringArray(Constant.WORK_TIME)
                        .colorCancel(Color.BLACK).colorConfirm(Color.BLACK).build().showPopWin(this);
                break;
            case R.id.act_complete_user_describe_linear:
                // Request code 1; onActivityResult checks the result code rather than this request
                // code.
                startActivityForResult(new Intent(this, DescribeWorkActivity.class).putExtra("describe_work", workDescribe), 1);
                break;
            // The button is only visible when workId is set, so the id sent here is not null.
            case R.id.act_delete_job_btn:
                HttpUtil delete = new HttpUtil();
                delete.add("id", workId);
                send(delete, "deleteWork");
                break;
            case R.id.act_complete_save:
                String companyName = actEtCompleteSchool.getText().toString();
                String workPost = actCompleteUserMajorTv.getText().toString();
                // The checks stop at the first empty field in form order, so only one toast shows
                // at a time.
                if (TextUtils.isEmpty(companyName)) {
                    ToastUtils.toast(this, "请填写公司名称");
                } else if (TextUtils.isEmpty(workPost)) {
                    ToastUtils.toast(this, "请填写职位");
                } else if (workTime < 0) {
                    ToastUtils.toast(this, "请选择在职时间");
                } else if (TextUtils.isEmpty(workDescribe)) {
                    ToastUtils.toast(this, "请描述你的工作或者职责");
                } else {
                    HttpUtil save = new HttpUtil();
                    // A new entry is tied to the stored user by personUserId; an existing one is
                    // addressed by its own id.
                    save.add(workId == null ? "personUserId" : "id", workId == null ? SharedPreferencesHelper.get("id") : workId);
                    save.add("companyName", companyName);
                    save.add("workPost", workPost);
                    save.add("workTime", workTime);
                    // Line breaks become <br/> and ASCII commas become full-width ones, so
                    // "a,b\nc" is sent as "a，b<br/>c".
                    save.add("remark", workDescribe.replaceAll("\n", "<br/>").replaceAll(",", "，"));
                    send(save, workId == null ? "insertWork" : "updateWork");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shared answer handling for insert, update and delete: the server message is shown,
     * RBT_000000 finishes with RESULT_OK, and anything else leaves the form open for another try.
     */
    private void send(HttpUtil httpUtil, String path) {
        httpUtil.setOnPostHttpDataAsyncListnener(HOST + path, new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String body) {
                try {
                    JSONObject json = new JSONObject(body);
                    ToastUtils.toast(CompleteJobActivity.this, json.optString("message"));
                    if ("RBT_000000".equals(json.getString("code"))) {
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (JSONException e) {
                    ToastUtils.toast(CompleteJobActivity.this, "保存失败");
                }
            }

            @Override
            public void onFailed(int code) {
                ToastUtils.toast(CompleteJobActivity.this, "网络错误，保存失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 with data is taken; RESULT_CANCELED (0) or a missing intent keeps the
        // old description.
        if (resultCode == 1 && data != null) {
            workDescribe = data.getStringExtra("describe_work");
            actCompleteDescribeTv.setText(workDescribe);
        }
    }
}
