/*
 * Search landing page with two parts: a three-column grid of hot jobs filled from outside, and a
 * list of recent searches read from shared preferences under job_search as a JSON array of names.
 * The recent section, its title and its delete button are shown only when that string is
 * non-empty. The delete button clears both the stored string and the list. Hot-job results arrive
 * through updateHotJobDataSuccess and updateHotJobDataFailed, which guard against being called
 * before the views or adapter exist.
 */
package com.no9.tzoba.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.no9.tzoba.R;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.mvp.model.entity.BlurSearchEntry;
import com.no9.tzoba.mvp.ui.adapter.JobBlurSearchAdapter;
import com.no9.tzoba.mvp.ui.adapter.JobHotJobAdapter;
import com.no9.tzoba.mvp.ui.customview.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class JobHotListorySearchFragment extends BaseFragment   {




    @BindView(R.id.frag_job_hot_tv)
    TextView fragJobHotTv;
    @BindView(R.id.frag_job_hot_recycler)
    RecyclerView fragJobHotRecycler;
    @BindView(R.id.frag_job_recently_tv)
    TextView fragJobRecentlyTv;
    @BindView(R.id.frag_job_recently_recycler)
    RecyclerView fragJobRecentlyRecycler;
    @BindView(R.id.frag_delete_recently)
    TextView fragDeleteRecently;
    private JobHotJobAdapter jobHotJobAdapter;
    private JobBlurSearchAdapter jobBlurSearchAdapter;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_job_hot_listory_search, null);

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        fragJobHotRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        jobHotJobAdapter = new JobHotJobAdapter(null);
        fragJobHotRecycler.setAdapter(jobHotJobAdapter);
        //加载 历史搜索记录
        SharedPreferencesHelper.getInstance(getActivity());
        // An empty string here means there is no history, and the delete handler writes the same
        // empty value.
        String jobs = (String) SharedPreferencesHelper.get("job_search", "");
        if (TextUtils.isEmpty(jobs)) {
            //没有数据隐藏
            fragDeleteRecently.setVisibility(View.GONE);
            fragJobRecentlyRecycler.setVisibility(View.GONE);
            fragJobRecentlyTv.setVisibility(View.GONE);
        } else {

            //有数据显示
            fragDeleteRecently.setVisibility(View.VISIBLE);
            fragJobRecentlyRecycler.setVisibility(View.VISIBLE);
            fragJobRecentlyTv.setVisibility(View.VISIBLE);
            //加载历史记录
            fragJobRecentlyRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            // This adapter exists only when history was found, which is also the only case in
            // which the delete button is visible.
            jobBlurSearchAdapter = new JobBlurSearchAdapter(null);
            fragJobRecentlyRecycler.setAdapter(jobBlurSearchAdapter);
            fragJobRecentlyRecycler.addItemDecoration(new RecycleViewDivider(
                    getActivity(), LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.logintran)));

            try {
                JSONArray jsonArray = new JSONArray(jobs);
                List<BlurSearchEntry.DataBean> jobNameList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Reads from the end so the last stored name appears first: ["a","b","c"] is
                    // shown as c, b, a. Each element is expected to be a string.
                    String stringName = (String) jsonArray.get(jsonArray.length() - 1 - i);
                    BlurSearchEntry.DataBean jobName = new BlurSearchEntry.DataBean();
                    jobName.setName(stringName);
                    jobNameList.add(jobName);
                }
                jobBlurSearchAdapter.setNewData(jobNameList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @OnClick(R.id.frag_delete_recently)
    public void onClick() {

        // Views set to GONE receive no clicks, so this runs only after the else branch in initData
        // has created jobBlurSearchAdapter.
        SharedPreferencesHelper.getInstance(getActivity()).putString("job_search", "");
        jobBlurSearchAdapter.setNewData(null);
        //没有数据隐藏
        fragDeleteRecently.setVisibility(View.GONE);
        fragJobRecentlyRecycler.setVisibility(View.GONE);
        fragJobRecentlyTv.setVisibility(View.GONE);
    }

    //更新热门岗位数据
    public void updateHotJobDataSuccess(List<String> hotJob) {

        // The null checks let callers deliver results before binding or initData without a crash.
        // In that case the adapter update is skipped.
        if (fragJobHotTv != null) {
            fragJobHotTv.setVisibility(View.VISIBLE);
        }
        if (jobHotJobAdapter != null) {
            jobHotJobAdapter.setNewData(hotJob);
        }

    }
     //更新热门岗位数据失败
    public void updateHotJobDataFailed(){

        // Only the title is hidden, and the grid keeps whatever it showed before.
        if (fragJobHotTv != null) {
            fragJobHotTv.setVisibility(View.GONE);
        }


    }

    @Override
    public void setData(@Nullable Object data) {

    }
}
