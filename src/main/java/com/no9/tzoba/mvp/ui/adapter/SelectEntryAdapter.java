/*
 * Lists companies by full name in the item_select_company layout. The load-more footer comes from
 * TzobaAdapter, and rows have no click handling of their own.
 */
package com.no9.tzoba.mvp.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.no9.tzoba.R;
import com.no9.tzoba.mvp.model.entity.SelectCompanyEntry;

import java.util.List;

public class SelectEntryAdapter extends TzobaAdapter<SelectCompanyEntry.DataBean, BaseViewHolder> {

    public SelectEntryAdapter(Context context, @Nullable List<SelectCompanyEntry.DataBean> data) {
        // A null list is accepted here, matching the @Nullable parameter of the base constructor.
        super(context, R.layout.item_select_company, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectCompanyEntry.DataBean item) {
        TextView tv=helper.getView(R.id.item_company_name);
        tv.setText(item.getCompanyFullName());
    }
}
