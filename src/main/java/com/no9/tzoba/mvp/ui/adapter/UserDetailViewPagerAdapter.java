/*
 * Feeds a ViewPager from a caller-supplied fragment list, with page titles taken by index from a
 * fixed three-entry array.
 */
package com.no9.tzoba.mvp.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jess.arms.base.BaseFragment;

import java.util.List;

public class UserDetailViewPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> baseFragments;

    /**
     * Indexed by the same position as the fragment list, so getPageTitle only works for lists of
     * up to three fragments.
     */
    private String[] title = {"消息", "订单", "面试"};

    public UserDetailViewPagerAdapter(FragmentManager fm, List<BaseFragment> baseFragments) {
        super(fm);
        this.baseFragments = baseFragments;
    }

    @Override
    public int getCount() {
        // The page count comes from the list alone; the titles array does not limit it.
        return baseFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return baseFragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }

    // Pages are kept alive; nothing is destroyed when swiping away
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

    }
}
