/*
 * Shows a tab bar over a ViewPager whose pages are three UserMessageTabFragment instances with
 * message types 1, 2 and 3, in that order. initView inflates the layout once and returns the same
 * root view on later calls. initData builds the pages only on the first load, so recreating the
 * fragment's view keeps the existing adapter and pages. The isFirstLoaded flag links the two
 * methods: initView sets it when it inflates, and initData clears it after wiring the adapter.
 */
package com.no9.tzoba.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.no9.tzoba.R;
import com.no9.tzoba.mvp.ui.adapter.UserDetailViewPagerAdapter;
import com.no9.tzoba.mvp.ui.customview.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class UserDetailMessageFragment extends BaseFragment {
    @BindView(R.id.frag_user_detail_message_tab)
    TabLayout fragUserDetailMessageTab;
    @BindView(R.id.frag_user_message_vp)
    ViewPager fragUserMessageVp;
    private View rootView;
    /**
     * True from the first inflation until initData has set up the pages; never set again, because
     * rootView is not cleared in this class.
     */
    private boolean isFirstLoaded;
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        if(rootView==null){
            rootView = inflater.inflate(R.layout.frag_user_detail_message,null);
            isFirstLoaded=true;
        }
        // A kept root view may still be attached to the container of an earlier view. A View can
        // have only one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if(parent!=null){
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void initData(@androidx.annotation.Nullable Bundle savedInstanceState) {
        if(isFirstLoaded){
            UserMessageTabFragment fragment1 = new UserMessageTabFragment();
            fragment1.setMessageType(1);
            UserMessageTabFragment fragment2 = new UserMessageTabFragment();
            fragment2.setMessageType(2);
            UserMessageTabFragment fragment3 = new UserMessageTabFragment();
            fragment3.setMessageType(3);
            List<BaseFragment> fragments = new ArrayList<>();
            fragments.add(fragment1);
            fragments.add(fragment2);
            fragments.add(fragment3);
            // Uses the child fragment manager so the three pages are managed inside this fragment
            // rather than by the activity.
            UserDetailViewPagerAdapter adapter = new UserDetailViewPagerAdapter(getChildFragmentManager(),fragments);

            fragUserDetailMessageTab.setupWithViewPager(fragUserMessageVp);

            fragUserMessageVp.setAdapter(adapter);

            isFirstLoaded = false;
        }
    }

    @Override
    public void setData(@androidx.annotation.Nullable Object data) {

    }
}
