/*
 * Runs a three-step resume form, user info, then education, then job, as fragments shown in a
 * single frame. Each step reports through a CompleteResumeEvent that carries its entered values
 * and a step index. The activity merges those values into one shared map and either advances to
 * the next fragment or, after the last step, adds the stored user id and asks the presenter to
 * save. The presenter answers through uploadResumeSuccess or uploadResumeFailed. The on-screen
 * back arrow and the hardware back key both step backwards through backFragment.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.no9.tzoba.R;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.app.utils.ToastUtils;
import com.no9.tzoba.mvp.contract.CompleteResumeContract;
import com.no9.tzoba.mvp.presenter.CompleteResumePresenter;
import com.no9.tzoba.mvp.ui.customview.LoadingPopup;
import com.no9.tzoba.mvp.ui.event.CompleteResumeEvent;
import com.no9.tzoba.mvp.ui.fragment.CompleteEducationFragment;
import com.no9.tzoba.mvp.ui.fragment.CompleteJobFragment;
import com.no9.tzoba.mvp.ui.fragment.CompleteUserinfoFragment;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

public class CompleteResumeActivity extends TzobaBaseActivity implements CompleteResumeContract.View {


    @BindView(R.id.act_back)
    ImageView actBack;
    @BindView(R.id.act_complete_resume_frame)
    FrameLayout actCompleteResumeFrame;

    /**
     * The visible step. backFragment and switchFm compare it by identity with the three fragment
     * fields, so it must always refer to one of them.
     */
    private BaseFragment mContent;
    private CompleteUserinfoFragment completeUserinfoFragment;
    private CompleteEducationFragment completeEducationFragment;
    private CompleteJobFragment jobFragment;

    private int current = 0;

    private CompleteResumePresenter completeResumePresenter;
    /**
     * Collects the fields from every step. Because putAll overwrites keys, a later step's value
     * wins over an earlier one's for the same key.
     */
    private HashMap totalHashMap = null;
    private LoadingPopup loadingPopup;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Reuses an existing map and creates one only when none is set.
        totalHashMap = totalHashMap == null ? new HashMap() : totalHashMap;

        completeResumePresenter = new CompleteResumePresenter(this);

        completeUserinfoFragment = new CompleteUserinfoFragment();
        completeEducationFragment = new CompleteEducationFragment();
        jobFragment = new CompleteJobFragment();

        // Must match the fragment added below; otherwise switchFm would not hide it on the first
        // switch.
        mContent = completeUserinfoFragment;

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Only the first step is added here; switchFm adds the other two on their first visit.
        fragmentTransaction.add(R.id.act_complete_resume_frame, completeUserinfoFragment);
        fragmentTransaction.commit();
        loadingPopup = new LoadingPopup(this);

    }



    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_complete_resume; //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回 0
    }

    @OnClick(R.id.act_back)
    public void onClick() {
        backFragment();
    }

    /**
     * Maps each step to its predecessor: from job it goes to education, from education to user
     * info, and from user info it closes the activity.
     */
    public void backFragment() {
        if (mContent == completeUserinfoFragment) {
            finish();
        } else if (mContent == completeEducationFragment) {
            switchFm(completeUserinfoFragment);
        } else if (mContent == jobFragment) {
            switchFm(completeEducationFragment);
        }
    }


    @Subscribe()
    public void onMessageEvent(CompleteResumeEvent completeResumeEvent) {
        // The values are merged before switching, so they are in the map even when the step is the
        // last one. Step 0 shows education, 1 shows job and 2 saves; any other index only merges.
        totalHashMap.putAll(completeResumeEvent.getHashMap());

        switch (completeResumeEvent.getCurrent()) {
            case 0: {
                switchFm(completeEducationFragment);
                break;
            }
            case 1: {
                switchFm(jobFragment);
                break;
            }
            case 2: {
                Log.e("TAG", "onMessageEvent: 开始保存所有数据" );
                    // Called for its effect before the static get, and its return value is not
                    // kept.
                    SharedPreferencesHelper.getInstance(this);
                    String personUserId = SharedPreferencesHelper.get("id");
                    // The same stored id is written under both keys and replaces any "id" value
                    // merged from the steps.
                    totalHashMap.put("personUserId", personUserId);
                    totalHashMap.put("id", personUserId);
                    // The popup stays up until uploadResumeSuccess or uploadResumeFailed dismisses
                    // it.
                    loadingPopup.setContent(getResources().getString(R.string.commit));
                    if(loadingPopup != null){
                        loadingPopup.showPopupWindow();
                    }
                    completeResumePresenter.saveUserResume(totalHashMap);

                break;
            }

        }

    }

    public void switchFm(BaseFragment to) {
        // Switching to the fragment already shown does nothing.
        if (to != mContent) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Fragments are hidden, not removed, so a revisited step is shown again with its views
            // as they were left.
            if (!to.isAdded()) {    // 先判断是否被add过
                // With no current fragment there is nothing to hide, so the target is only added.
                if (mContent == null) {
                    transaction.add(R.id.act_complete_resume_frame, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
                } else {
                    transaction.hide(mContent).add(R.id.act_complete_resume_frame, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
                }
            } else {
                transaction.hide(mContent).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
            mContent = to;
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void loadingStart() {

    }

    @Override
    public void loadingStop() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true sends hardware back through backFragment instead of closing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            backFragment();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void uploadResumeSuccess() {
        if(loadingPopup != null){
            loadingPopup.dismiss();
        }

        // Marks the resume as done, then opens MainActivity with the "new_account" action and
        // finishes so that back does not return to this form.
        SharedPreferencesHelper.put("isResume", 1);
        ToastUtils.toast(this, "简历注册完成，正在为你加载合适岗位");
        Intent intent = new Intent(this, MainActivity.class);
        intent.setAction("new_account");
        startActivity(intent);

        finish();
    }

    @Override
    public void uploadResumeFailed(String message) {
        // On failure the job step stays visible with the merged map intact, so saving again
        // resends everything.
        if(loadingPopup != null){
            loadingPopup.dismiss();
        }
        ToastUtils.toast(this, message);
    }
}
