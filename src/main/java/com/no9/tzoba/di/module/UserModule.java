/*
 * Dagger module whose static providers build the objects for the user list screen. Each one is
 * scoped to the activity, so a component gives out one instance of each. The List<User> provided
 * here is the same instance passed into UserAdapter, so the list and the adapter share one list.
 */
package com.no9.tzoba.di.module;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.di.scope.ActivityScope;
import com.no9.tzoba.mvp.contract.UserContract;
import com.no9.tzoba.mvp.model.entity.User;
import com.no9.tzoba.mvp.ui.adapter.UserAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import dagger.Module;
import dagger.Provides;

/**
 * Abstract with only static provider methods, so Dagger never needs an instance of the module.
 */
@Module
public abstract class UserModule {

    @ActivityScope
    @Provides
    static RecyclerView.LayoutManager provideLayoutManager(UserContract.View view) {
        return new LinearLayoutManager(view.getActivity());
    }

    @ActivityScope
    @Provides
    static RxPermissions provideRxPermissions(UserContract.View view) {
        // The cast needs the view's activity to be a FragmentActivity; any other Activity throws
        // ClassCastException here.
        return new RxPermissions((FragmentActivity) view.getActivity());
    }

    @ActivityScope
    @Provides
    static List<User> provideUserList() {
        return new ArrayList<>();
    }

    @ActivityScope
    @Provides
    static RecyclerView.Adapter provideUserAdapter(List<User> list) {
        // Gets the activity-scoped list from provideUserList, not a new list.
        return new UserAdapter(list);
    }
}
