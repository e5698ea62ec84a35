/*
 * Lists fuzzy-search suggestions by name in item_blur_search. Tapping one posts a JobSearchEvent
 * carrying that name on EventBusManager, so whatever subscriber is registered receives the chosen
 * text.
 */
package com.no9.tzoba.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.integration.EventBusManager;
import com.no9.tzoba.R;
import com.no9.tzoba.mvp.model.entity.BlurSearchEntry;
import com.no9.tzoba.mvp.ui.event.JobSearchEvent;

import java.util.List;

public class JobBlurSearchAdapter extends BaseQuickAdapter<BlurSearchEntry.DataBean, BaseViewHolder> {


    public JobBlurSearchAdapter(List<BlurSearchEntry.DataBean> data) {
        super(R.layout.item_blur_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlurSearchEntry.DataBean item) {
        TextView blurName = helper.getView(R.id.item_blur_search_name);
        blurName.setText(item.getName());
        // Set on each bind, so a recycled row posts the name of the item it currently shows.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusManager.getInstance().post(new JobSearchEvent(item.getName()));
            }
        });
    }
}
