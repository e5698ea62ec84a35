/*
 * View callbacks for the job search screen, covering hot search terms, blur search suggestions,
 * main stats, banner items and job search results. Search results arrive through separate
 * callbacks for fresh data and for cached data, so the view can treat each path on its own, while
 * searchJobFailed carries the error message.
 */
package com.no9.tzoba.mvp.contract;

import com.no9.tzoba.mvp.model.entity.BlurSearchEntry;
import com.no9.tzoba.mvp.model.entity.JobSearchResultEntry;
import com.no9.tzoba.mvp.model.entity.MainBannerEntry;
import com.no9.tzoba.mvp.model.entity.MainStatEntry;

import java.util.List;

public interface JobSearchContract {
    interface View{
        void hotSearchSuccess(List<String> data);
        void hotSearchFailedOrNull();
        void blurSearchSuccess(List<BlurSearchEntry.DataBean> data);
        void getMainStatSuccess(MainStatEntry.DataBean data);
        void getMainBanner(List<MainBannerEntry.DataBean> data);
        void searchJobSuccess(List<JobSearchResultEntry.RowsBean> data);
        void searchJobCacheSuccess(List<JobSearchResultEntry.RowsBean> data);
        void searchJobFailed(String msg);
    }
}
