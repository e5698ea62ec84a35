/*
 * Shows each label string as text in an item_job_label row, with no click handling, using the list
 * passed to the constructor as the data.
 */
package com.no9.tzoba.mvp.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.no9.tzoba.R;

import java.util.List;

public class JobLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public JobLabelAdapter(List<String> data) {
        super(R.layout.item_job_label, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView info = helper.getView(R.id.item_job_label);
        info.setText(item);
    }
}
