/*
 * View callbacks that return the fetched version data or an error message.
 */
package com.no9.tzoba.mvp.contract;

import com.no9.tzoba.mvp.model.entity.VersionEntry;

public interface VersionContact {
    interface View{
        void requestSuccess(VersionEntry.DataBean data);
        void requestError(String msg);
    }
}
