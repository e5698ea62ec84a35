/*
 * Chooses which child screen fills the frag_deliver_job_frame container: a login prompt when no
 * token is stored, a fill-in-resume screen when the stored isResume flag is 0, and the resume info
 * screen otherwise. initView caches one layout and initData makes the choice. getUserInfo fetches
 * the user in the background, saves it, and switches to the info screen when the resume has just
 * become filled. EventBus events can drop the cached layout or force the info screen.
 */
package com.no9.tzoba.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.no9.tzoba.R;
import com.no9.tzoba.app.utils.HttpUtil;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.mvp.model.entity.UserInfoEntry;
import com.no9.tzoba.mvp.ui.event.DeliverEvent;
import com.no9.tzoba.mvp.ui.event.LoginRefreshEvent;

import org.greenrobot.eventbus.Subscribe;

//投递简历fragment
public class DeliverJobFragment extends BaseFragment {
    private  View rootView;
    /**
     * True only between inflating a fresh layout and first showing the info screen. Once it is
     * cleared, later initData runs with a filled resume leave the current child in place.
     */
    private boolean isFirstLoaded;
    private int isResume;//isResume 0 未填写 1 已填写
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //复用已创建的布局
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_deliver_job, null,false);
            isFirstLoaded = true;
        }
        // A view can have only one parent, so the cached layout is detached from the container it
        // was last attached to before being returned. Adding it again while still attached would
        // throw.
        ViewGroup parent = (ViewGroup)rootView.getParent();
        if (parent != null){
            parent.removeView(rootView);
        }
        return rootView;
    }

    //登录成功后重新刷新当前页面
    @Subscribe
    public void loginAfterRefresh(LoginRefreshEvent event){
        if (event.isLoginRefresh()){
            // Dropping the cached view makes the next initView inflate a new layout and set
            // isFirstLoaded again, so initData shows the info screen once more.
            rootView = null;
        }
    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //判断是否登录
        SharedPreferencesHelper.getInstance(getActivity());
        String token = SharedPreferencesHelper.get("token");
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (TextUtils.isEmpty(token)) {
            //未登录
            transaction.replace(R.id.frag_deliver_job_frame,new NoLoginFragment());
            //展示没有登录的 Fragment
        } else {

            //判断用户信息方法
            getUserInfo();


            SharedPreferencesHelper.getInstance(getActivity());
            //判断简历是否填写
            isResume = (int) SharedPreferencesHelper.get("isResume", 0);
            // Example: a token is present and isResume is 1. On first load this gives
            // UserDeliverInfoFragment. On a later load the same values reach the shared commit
            // with nothing replaced.
            if (isResume == 0){
                transaction.replace(R.id.frag_deliver_job_frame,new UserNoResumeFragment());
              //展示填写简历的Fragment
            }else if (isFirstLoaded){
                //先判断是否是第一次来这个fragment
                transaction.replace(R.id.frag_deliver_job_frame,new UserDeliverInfoFragment());
                //展示简历信息展示页
                transaction.commit();
                isFirstLoaded = false;
                return;
            }
          
        }
        // Commits the branch chosen above. For a filled resume on a repeat load the transaction is
        // empty.
        transaction.commit();
    }

    @Override
    public void setData(@Nullable Object data) {
        //获取用户信息，更新简历信息
        getUserInfo();
    }
    //更新View
    @Subscribe
    public void updateView(DeliverEvent deliverEvent){
        if (deliverEvent.isUpdateResume()){
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.frag_deliver_job_frame,new UserDeliverInfoFragment());
            transaction.commit();

        }
    }

    private void getUserInfo() {
        SharedPreferencesHelper.getInstance(getActivity());
        String id = SharedPreferencesHelper.get("id");
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("id",id);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/personUser/selectUserById", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String jsonStr) {
                Gson gson = new Gson();
                try {
                    UserInfoEntry userInfo = gson.fromJson(jsonStr, UserInfoEntry.class);
                    String code = userInfo.getCode();
                    // Only this code counts as success. Any other code, or a parse error caught
                    // below, leaves the stored data and the screen unchanged.
                    if (code.equals("RBT_000000")) {
                        UserInfoEntry.DataBean data = userInfo.getData();

                        //保存用户信息
                        SharedPreferencesHelper.getInstance(getActivity()).saveUserData(data);
                        int newIsResume = data.getIsResume();
                        // Switches only on a change from 0 to 1. If the field holds 0 and the
                        // server reports 1, the info screen replaces the fill-in screen. If the
                        // field already holds 1, nothing is replaced.
                        if (isResume == 0 && newIsResume == 1) {
                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.replace(R.id.frag_deliver_job_frame, new UserDeliverInfoFragment());
                            transaction.commit();

                        }

                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailed(int code) {

            }
        });


    }
}
