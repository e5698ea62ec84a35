/*
 * Hands a list of User entries to DefaultAdapter. That base inflates R.layout.recycle_list for
 * every view type and binds each row through a new UserItemHolder made from the inflated view.
 */
package com.no9.tzoba.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.no9.tzoba.R;
import com.no9.tzoba.mvp.model.entity.User;
import com.no9.tzoba.mvp.ui.holder.UserItemHolder;

import java.util.List;

public class UserAdapter extends DefaultAdapter<User> {
    public UserAdapter(List<User> infos) {
        super(infos);
    }

    @NonNull
    @Override
    public BaseHolder<User> getHolder(@NonNull View v, int viewType) {
        return new UserItemHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.recycle_list;
    }
}
