/*
 * Edits a work description. The text arrives in the "describe_work" extra, and a counter shows its
 * length as n/300 while typing. Save returns the text under the same key with result code 1 only
 * when the text is not empty. Back closes without a result.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.no9.tzoba.R;
import com.no9.tzoba.app.utils.ToastUtils;

public class DescribeWorkActivity extends TzobaBaseActivity implements TextWatcher {

    @BindView(R.id.act_describe_back)
    TextView actDescribeBack;
    @BindView(R.id.act_describe_save)
    TextView actDescribeSave;
    @BindView(R.id.act_describe_work_et)
    EditText actDescribeWorkEt;
    @BindView(R.id.act_describe_total_tv)
    TextView actDescribeTotalTv;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_describe_work;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        String describeWork = intent.getStringExtra("describe_work");
        // The watcher is added before setText so the counter shows the passed text at once; a
        // 12-character extra shows "12/300".
        actDescribeWorkEt.addTextChangedListener(this);
        actDescribeWorkEt.setText(describeWork);
        // The cursor goes to the end of the text, or to 0 when the extra is absent, which avoids
        // calling length on null.
        actDescribeWorkEt.setSelection(TextUtils.isEmpty(describeWork) ? 0 : describeWork.length());
    }

    @OnClick({R.id.act_describe_back, R.id.act_describe_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_describe_back:
                finish();
                break;
            case R.id.act_describe_save:
                saveWorkDescribe();
                break;
        }
    }

    public void saveWorkDescribe() {
        String work = actDescribeWorkEt.getText().toString();
        // Empty text shows a toast and keeps the screen open, so no result is set.
        if (TextUtils.isEmpty(work)) {
            ToastUtils.toast(this, "工作描述不能为空");
        } else {
            Intent intent = new Intent();
            intent.putExtra("describe_work", work);
            // The result code is 1, not RESULT_OK (-1), so the caller must check for 1.
            setResult(1, intent);
            finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the whole current text, so this is the total character count and not the size of
        // the change.
        int length = s.length();
        actDescribeTotalTv.setText(length + "/300");
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
