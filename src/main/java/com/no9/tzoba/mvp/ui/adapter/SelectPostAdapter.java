/*
 * Lists post names in the same item_select_company layout that SelectEntryAdapter uses. The post
 * name goes into that layout's company-name text view, and the load-more footer comes from
 * TzobaAdapter.
 */
package com.no9.tzoba.mvp.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.no9.tzoba.R;
import com.no9.tzoba.mvp.model.entity.SelectPostEntry;

import java.util.List;

public class SelectPostAdapter extends TzobaAdapter<SelectPostEntry.DataBean, BaseViewHolder> {

    public SelectPostAdapter(Context context, @Nullable List<SelectPostEntry.DataBean> data) {
        super(context, R.layout.item_select_company, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectPostEntry.DataBean item) {
        TextView tv = helper.getView(R.id.item_company_name);
        tv.setText(item.getPostName());
    }
}
