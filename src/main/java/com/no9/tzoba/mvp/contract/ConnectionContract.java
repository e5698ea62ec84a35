/*
 * Single view callback that refreshes the connection screen with the connection list, plus a
 * string list and a SparseIntArray passed alongside it.
 */
package com.no9.tzoba.mvp.contract;

import android.util.SparseIntArray;

import com.no9.tzoba.mvp.model.entity.Connection;

import java.util.ArrayList;
import java.util.List;

public interface ConnectionContract {

    interface View {
        void update(List<Connection> list, ArrayList<String> arrayList, SparseIntArray arrayMap);
    }
}
