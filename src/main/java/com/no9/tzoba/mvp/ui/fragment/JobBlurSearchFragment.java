/*
 * Shows fuzzy search results in a vertical list. initData creates the adapter with no data, and
 * updateBlurSearchSuccess later fills it. The update must follow initData because the adapter is
 * null before then.
 */
package com.no9.tzoba.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.no9.tzoba.R;
import com.no9.tzoba.mvp.model.entity.BlurSearchEntry;
import com.no9.tzoba.mvp.ui.adapter.JobBlurSearchAdapter;

import java.util.List;

public class JobBlurSearchFragment extends BaseFragment {


    @BindView(R.id.frag_blur_recycler)
    RecyclerView fragBlurRecycler;
    private JobBlurSearchAdapter jobBlurSearchAdapter;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_blur_search,null);

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        fragBlurRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list stays empty until the first result set arrives.
        jobBlurSearchAdapter = new JobBlurSearchAdapter(null);
        fragBlurRecycler.setAdapter(jobBlurSearchAdapter);

    }
    //更新数据
    public void updateBlurSearchSuccess(final List<BlurSearchEntry.DataBean> dataBeanList){

        // View.post queues the update on the main thread, so this method can be called from a
        // network callback thread.
        fragBlurRecycler.post(new Runnable() {
            @Override
            public void run() {

                jobBlurSearchAdapter.setNewData(dataBeanList);
            }
        });
    }

    @Override
    public void setData(@Nullable Object data) {

    }
}
