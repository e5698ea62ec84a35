package com.no9.tzoba.mvp.ui.adapter;

import androidx.fragment.app.FragmentManager;

import com.jess.arms.base.BaseFragment;

import java.util.List;

/** The search screen's two pages (hot and recent searches, results): the same pager adapter as the messages'. */
public class JobSearchViewPagerAdapter extends UserDetailViewPagerAdapter {
    public JobSearchViewPagerAdapter(FragmentManager fm, List<BaseFragment> baseFragments) {
        super(fm, baseFragments);
    }
}
