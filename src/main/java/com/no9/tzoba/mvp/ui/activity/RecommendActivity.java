/*
 * Form for recommending someone who is looking for work, with name, phone and job intention fields
 * and a contact picker. initData chooses one of two labels from the stored "sex" value and creates
 * RecommendPresenter. The submit view validates the fields, loads the user id, shows a loading
 * popup and calls submitApply; the result comes back through recommendSuccess or recommendFailed.
 * The contact icon asks for contacts permission and, if granted, opens ContactActivity with
 * request code 1. onActivityResult copies the picked name and phone into the form.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.app.utils.ToastUtils;
import com.no9.tzoba.app.utils.TzobaPermissionUtil;
import com.no9.tzoba.mvp.contract.RecommendContract;
import com.no9.tzoba.mvp.presenter.RecommendPresenter;
import com.no9.tzoba.mvp.ui.customview.LoadingPopup;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public class RecommendActivity extends TzobaBaseActivity implements RecommendContract.View, ResponseErrorListener {
    @BindView(R.id.act_message_title)
    TextView actMessageTitle;
    @BindView(R.id.act_recommend_notice)
    TextView actRecommendNotice;
    @BindView(R.id.act_recommend_sex_type)
    TextView actRecommendSexType;
    @BindView(R.id.act_recommend_contract_icon)
    ImageView actRecommendContractIcon;
    @BindView(R.id.act_recommend_name)
    EditText actRecommendName;
    @BindView(R.id.act_recommend_phone)
    EditText actRecommendPhone;
    @BindView(R.id.act_recommend_intention)
    EditText actRecommendIntention;
    @BindView(R.id.act_recommend_submit_apply)
    TextView actRecommendSubmitApply;
    /**
     * Chosen once in initData and reused in the title, the notice text and the name prompt.
     */
    private String sexType;
    private RecommendPresenter recommendPresenter;
    private LoadingPopup loadingPopup;
    /**
     * Read from preferences on the first submit and cached, so later submits skip the lookup
     * unless the value is empty.
     */
    private String userId;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_recommend_gay;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        SharedPreferencesHelper.getInstance(this);
        // A missing preference defaults to 0 and gets the first label; any other stored value gets
        // the second.
        if ((Integer) SharedPreferencesHelper.get("sex", 0) == 0) {
            sexType = "闺蜜";
        } else {
            sexType = "基友";
        }
        actMessageTitle.setText(sexType);
        actRecommendNotice.setText("把你失业" + sexType + "的联系方式告诉欧巴，我们将尽快\n为他找到工作哦~");
        actRecommendSexType.setText(sexType + "姓名：");

        // Must be created before a submit, because applyRecommend calls the presenter without a
        // null check.
        recommendPresenter = new RecommendPresenter(this);
    }

    @OnClick({R.id.act_recommend_back, R.id.act_recommend_contract_icon, R.id.act_recommend_submit_apply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_recommend_back:
                finish();
                break;
            case R.id.act_recommend_contract_icon:
                // When permission is granted the picker opens. A plain denial and a denial marked
                // never-ask-again show different toasts. The activity serves as the response error
                // listener for the RxErrorHandler built here.
                TzobaPermissionUtil.readPhoneContact(new TzobaPermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        startActivityForResult(new Intent(RecommendActivity.this, ContactActivity.class), 1);
                    }

                    @Override
                    public void onRequestPermissionFailure(List<String> permissions) {
                        ToastUtils.toast(RecommendActivity.this, "请到设置允许兔子读取通讯录权限");
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                        ToastUtils.toast(RecommendActivity.this, "该功能需要读取通讯录权限");
                    }
                }, new RxPermissions(this), RxErrorHandler.builder() // 需要手动配置 RxErrorHandler
                        .with(this)
                        .responseErrorListener(this)
                        .build());
                break;
            case R.id.act_recommend_submit_apply:
                applyRecommend();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResult call above; only a RESULT_OK reply
        // fills the form.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String phoneNum = data.getStringExtra("contact_phone");
            String name = data.getStringExtra("contact_name");
            actRecommendPhone.setText(phoneNum);
            actRecommendName.setText(name);
            // Focus moves to the intention field, the only one that the picked contact does not
            // fill.
            actRecommendIntention.requestFocus();
        }
    }

    /**
     * Checks run in order and the first failure shows a toast and returns. For example, the phone
     * "1380013" passes the empty check but fails the length check (7 < 11). Only a minimum length
     * is enforced.
     */
    public void applyRecommend() {
        String name = actRecommendName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.toast(this, "请填写姓名");
            return;
        }
        String phone = actRecommendPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.toast(this, "请填写联系电话");
            return;
        }
        if (phone.length() < 11) {
            ToastUtils.toast(this, "请填写正确联系电话");
            return;
        }
        String intention = actRecommendIntention.getText().toString();
        if (TextUtils.isEmpty(intention)) {
            ToastUtils.toast(this, "请填写求职意向");
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            SharedPreferencesHelper.getInstance(this);
            // This read has no default, so if the value is still empty it is tried again on the
            // next submit.
            userId = SharedPreferencesHelper.get("id");
        }
        // The text is set only when the popup is created, because it never changes.
        if (loadingPopup == null) {
            loadingPopup = new LoadingPopup(this);
            loadingPopup.setContent("正在提交");
        }
        loadingPopup.showPopupWindow();
        recommendPresenter.submitApply(name, phone, intention, userId);
    }

    @Override
    public void recommendSuccess(String msg) {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        ToastUtils.toast(this, msg);
        finish();
    }

    @Override
    public void recommendFailed(String msg) {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        ToastUtils.toast(this, msg);
    }

    /**
     * Errors reported by the RxErrorHandler built in onClick arrive here; the empty body ignores
     * them.
     */
    @Override
    public void handleResponseError(Context context, Throwable t) {
    }
}
