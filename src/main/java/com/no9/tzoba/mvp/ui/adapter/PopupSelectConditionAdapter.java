/*
 * Shows condition strings in the item_popup_select_condition layout and passes a tap on a row's
 * text to an optional PopConditionItemListener, along with the row position and the string.
 */
package com.no9.tzoba.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.no9.tzoba.R;

import java.util.List;

public class PopupSelectConditionAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

    private PopConditionItemListener popConditionItemListener;

    public void setPopConditionItemListener(PopConditionItemListener popConditionItemListener) {
        this.popConditionItemListener = popConditionItemListener;
    }

    public PopupSelectConditionAdapter(List<String>data){
        super(R.layout.item_popup_select_condition,data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String item) {
        final TextView tv = helper.getView(R.id.pop_job_search_condition);
        tv.setText(item);
        // Only the text view takes clicks, not the whole row. The listener field is read when
        // tapped, so a listener set after binding still receives the tap; with none set, taps do
        // nothing.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popConditionItemListener != null) {
                    popConditionItemListener.itemClick(helper.getPosition(), item);
                }
            }
        });
    }

    public interface PopConditionItemListener {
        void itemClick(int position, String condition);
    }
}
