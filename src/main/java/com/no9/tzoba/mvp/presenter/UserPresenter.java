/*
 * Loads users from the model into an injected list and adapter, either refreshing from the start
 * or appending more. The ON_CREATE hook starts the first refresh, and every request passes an
 * external-storage permission check before it reaches the model. Refresh and load-more share one
 * pipeline. They differ in the start id, the cache flag, which progress indicator is shown and how
 * the adapter is notified. lastUserId and isFirst carry state between calls.
 */
package com.no9.tzoba.mvp.presenter;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.RxLifecycleUtils;
import com.no9.tzoba.mvp.contract.UserContract;
import com.no9.tzoba.mvp.model.entity.User;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@ActivityScope
public class UserPresenter extends BasePresenter<UserContract.Model, UserContract.View> {

    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application    mApplication;
    @Inject
    List<User> mUsers;
    @Inject
    RecyclerView.Adapter mAdapter;
    @Inject
    AppManager           mAppManager;

    // 因为没有分页，所以记录最后一个用户ID，用于加载更多
    private int lastUserId = 1;
    // 是否第一次加载
    private boolean isFirst = true;
    /**
     * Size of mUsers just before the latest append, used as the start position of the inserted
     * range reported to mAdapter.
     */
    private int preEndIndex;

    @Inject
    public UserPresenter(UserContract.Model model, UserContract.View rootView) {
        super(model, rootView);
    }

    // 管理生命周期
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        requestUsers(true);
    }

    /**
     * 刷新用户列表
     * pullToRefresh为true时，为下拉刷新，false为加载更多
     * @param pullToRefresh
     */
    public void requestUsers(final boolean pullToRefresh) {
        // The model is reached only from the success callback. Both failure callbacks show a
        // message and close the refresh indicator, even when a load-more made the request.
        PermissionUtil.externalStorage(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                requestFromModel(pullToRefresh);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                mRootView.showMessage("Request permissions failure");
                mRootView.hideLoading();//隐藏下拉进度条
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                mRootView.showMessage("Need to go to the settings");
                mRootView.hideLoading();//隐藏下拉进度条
            }
        }, mRootView.getRxPermissions(), mErrorHandler);

    }

    private void requestFromModel(boolean pullToRefresh) {
        if (pullToRefresh) {
            this.lastUserId = 1;
        }
        boolean isEvictCache;
        // The first refresh may read from the cache, later refreshes evict it, and load-more never
        // evicts. For example, refresh, refresh, load-more gives false, true, false.
        if (pullToRefresh && isFirst) {//默认在第一次下拉刷新时使用缓存
            isEvictCache = false;
            isFirst = false;
        } else {
            isEvictCache = pullToRefresh;
        }
        // On refresh lastUserId is back to 1. On load-more it is the id of the last user from the
        // latest non-empty result.
        Observable<List<User>> users = mModel.getUsers(lastUserId, isEvictCache);
        users.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    if (pullToRefresh) {
                        mRootView.showLoading();
                    } else {
                        mRootView.startLoadMore();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (pullToRefresh){
                        mRootView.hideLoading();
                    } else {
                        mRootView.endLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<User>>(mErrorHandler) {
                    @Override
                    public void onNext(List<User> users) {
                        // An empty page keeps lastUserId unchanged, so the next load-more starts
                        // from the same id again.
                        if (!users.isEmpty()) {
                            lastUserId = users.get(users.size() - 1).getId();
                        }
                        if (pullToRefresh) mUsers.clear();//如果是下拉刷新则清空列表
                        // Example: with 10 users shown and 5 arriving on load-more, the adapter is
                        // told of 5 items inserted at position 10. After a refresh the cleared
                        // list gives 0.
                        preEndIndex = mUsers.size();//更新之前列表总长度,用于确定加载更多的起始位置
                        mUsers.addAll(users);
                        if (pullToRefresh) {
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mAdapter.notifyItemRangeInserted(preEndIndex, users.size());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The injected references are nulled after the base teardown, so no code may use them once
        // this has run.
        this.mAdapter = null;
        this.mUsers = null;
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
