/*
 * View callbacks returning company or post search matches for entry selection, with one failure
 * callback shared by both searches.
 */
package com.no9.tzoba.mvp.contract;

import com.no9.tzoba.mvp.model.entity.SelectCompanyEntry;
import com.no9.tzoba.mvp.model.entity.SelectPostEntry;

import java.util.List;

public interface SelectEntryContract {
    interface View{
        void searchCompanySuccess(List<SelectCompanyEntry.DataBean> data);

        void searchPostSuccess(List<SelectPostEntry.DataBean> data);

        void searchFailed(String msg);
    }
}
