/*
 * Shows the saved name, post name and avatar of a user who has no resume yet, and offers buttons
 * that open the resume page in WebActivity. The values are read from shared preferences on every
 * resume, with a placeholder when a name is empty. When the resume page returns with request code
 * 1000, the user is fetched from the server again and saved. If the server now reports a resume,
 * the deliver-job frame switches to UserDeliverInfoFragment; otherwise the shown values are
 * refreshed.
 */
package com.no9.tzoba.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.no9.tzoba.R;
import com.no9.tzoba.app.utils.HttpUtil;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.mvp.model.entity.UserInfoEntry;
import com.no9.tzoba.mvp.ui.activity.WebActivity;

public class UserNoResumeFragment extends BaseFragment {

  @BindView(R.id.frag_user_deliver_name)
  TextView tvName;
  @BindView(R.id.frag_user_deliver_postname)
  TextView tvPostname;
  @BindView(R.id.frag_user_deliver_avatar)
  ImageView ivAvatar;

  @Override
  public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.frag_no_resume,null);
  }

  @Override
  public void onResume() {
    // Refreshing on every resume picks up values that were saved while this fragment was not
    // showing.
    super.onResume();
    updateUserInfo();
  }

  public void updateUserInfo(){
    String fullName = SharedPreferencesHelper.getInstance(getActivity()).get("fullname");
    String postName = SharedPreferencesHelper.getInstance(getActivity()).get("post");
    String avatarUrl = SharedPreferencesHelper.getInstance(getActivity()).get(
        "user_avatar_url");
    // An empty or missing name or post shows the fixed placeholder text instead of a blank field.
    tvName.setText(TextUtils.isEmpty(fullName)?"未填写":fullName);
    tvPostname.setText(TextUtils.isEmpty(postName)?"未填写":postName);
    // Without a saved avatar URL, the image view keeps whatever the layout gives it.
    if (!TextUtils.isEmpty(avatarUrl)){
      Glide.with(getActivity()).load(avatarUrl).into(ivAvatar);
    }
  }

  @OnClick({R.id.frag_creation_resume, R.id.frag_user_deliver_editor_resume})
  public void onClick(View v){
    switch (v.getId()) {
      case R.id.frag_creation_resume:
      // Both buttons open the same page. The URL is filled with the user id, the user type (0 when
      // none is saved) and a selected value of 0.
      case R.id.frag_user_deliver_editor_resume:
        String userId = SharedPreferencesHelper.getInstance(getActivity()).get("id");
        int vip = (Integer) SharedPreferencesHelper.getInstance(getActivity()).get("userType", 0);
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.setAction("https://203.0.113.10:9090/skip.html?index=resume&id=%s&isVip=%s&selected=%s");
        intent.putExtra("web_url", String.format("https://203.0.113.10:9090/skip.html?index=resume&id=%s&isVip=%s&selected=%s", userId, vip + "", "0"));
        // The page is started for a result so that onActivityResult can reload the user once the
        // page closes, whatever result it returns.
        startActivityForResult(intent, 1000);
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only this request code triggers a reload; the result code and data are not checked.
    if (requestCode == 1000) {
      getUserInfo();
    }
  }

  private void getUserInfo() {
    String id = SharedPreferencesHelper.getInstance(getActivity()).get("id");
    HttpUtil httpUtil = new HttpUtil();
    httpUtil.add("id", id);
    // The response is parsed with Gson and acted on only when its code equals the success code. A
    // parse error is caught and a failed request does nothing, so in both cases the screen keeps
    // its current values.
    httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/personUser/selectUserById", new HttpUtil.OnHttpListener() {
      @Override
      public void onSuccess(String data) {
        Gson gson = new Gson();
        try {
          UserInfoEntry userInfoEntry = gson.fromJson(data, UserInfoEntry.class);
          if (userInfoEntry.getCode().equals("RBT_000000")) {
            UserInfoEntry.DataBean dataBean = userInfoEntry.getData();
            // The fresh data is saved before the branch, so that updateUserInfo and the next
            // fragment read the updated values.
            SharedPreferencesHelper.getInstance(getActivity()).saveUserData(dataBean);
            // a finished resume switches this frame to the deliver info page
            if (dataBean.getIsResume() == 1) {
              FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
              transaction.replace(R.id.frag_deliver_job_frame, new UserDeliverInfoFragment());
              transaction.commit();
            }else {
              updateUserInfo();
            }
          }
        } catch (Exception e) {

        }
      }

      @Override
      public void onFailed(int i) {

      }
    });
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {

  }

  @Override
  public void setupFragmentComponent(@NonNull AppComponent appComponent) {

  }

  @Override
  public void setData(@Nullable Object data) {

  }
}
