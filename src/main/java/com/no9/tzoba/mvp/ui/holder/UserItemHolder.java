/*
 * Binds a list row to a User: the constructor looks up the row's name TextView once, and setData
 * writes the user's login into it each time the row is bound.
 */
package com.no9.tzoba.mvp.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jess.arms.base.BaseHolder;
import com.no9.tzoba.R;
import com.no9.tzoba.mvp.model.entity.User;

/** A row of the template's user list: the user's name. */
public class UserItemHolder extends BaseHolder<User> {
    private final TextView name;

    public UserItemHolder(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.recycle_list_name);
    }

    @Override
    public void setData(@NonNull User data, int position) {
        name.setText(data.getLogin());
    }
}
