/*
 * Inflates a layout with a single login button, and a click on it starts LoginActivity through the
 * host activity. The fragment holds no state and loads no data.
 */
package com.no9.tzoba.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.no9.tzoba.R;
import com.no9.tzoba.mvp.ui.activity.LoginActivity;

public class NoLoginFragment extends BaseFragment {
    @BindView(R.id.frag_login_btn)
    TextView fragLoginBtn;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so no container's layout params are applied to the root.
        return inflater.inflate(R.layout.frag_no_login, null);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @OnClick(R.id.frag_login_btn)
    public void onClick() {
        // Uses getActivity() both as the starter and as the context, so the fragment must be
        // attached when the click arrives.
        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }
}
