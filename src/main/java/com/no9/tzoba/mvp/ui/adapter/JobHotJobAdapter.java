/*
 * Shows hot job strings in item_hot_job. Tapping a row posts a JobSearchEvent with that string,
 * the same event type the suggestion list posts, so subscribers handle both kinds of tap alike.
 */
package com.no9.tzoba.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.integration.EventBusManager;
import com.no9.tzoba.R;
import com.no9.tzoba.mvp.ui.event.JobSearchEvent;

import java.util.List;

public class JobHotJobAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public JobHotJobAdapter(List<String> data) {
        super(R.layout.item_hot_job, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView info = helper.getView(R.id.item_hot_job);
        info.setText(item);
        // Rebound with each item, so a recycled row posts its current text.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusManager.getInstance().post(new JobSearchEvent(item));
            }
        });
    }
}
