/*
 * Hosts the user's message area as a container. In initData it fills its frame with
 * NoLoginFragment when no token is saved in shared preferences, and with UserDetailMessageFragment
 * otherwise. The choice is made through the activity's fragment manager, and only when initData
 * runs.
 */
package com.no9.tzoba.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.no9.tzoba.R;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;

public class UserMessageFragment extends BaseFragment {


  @Override
  public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.frag_user_message,null);
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
    // TextUtils.isEmpty treats a missing token and an empty one alike, so both count as not logged
    // in.
    if (TextUtils.isEmpty(SharedPreferencesHelper.getInstance(getActivity()).get("token"))){
      transaction.replace(R.id.frag_user_message_frame,new NoLoginFragment());
    }else {
      transaction.replace(R.id.frag_user_message_frame,new UserDetailMessageFragment());
    }
    transaction.commit();
  }

  @Override
  public void setupFragmentComponent(@NonNull AppComponent appComponent) {

  }

  @Override
  public void setData(@Nullable Object data) {

  }
}
