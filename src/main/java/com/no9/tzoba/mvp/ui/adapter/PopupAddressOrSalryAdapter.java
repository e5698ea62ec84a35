package com.no9.tzoba.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.no9.tzoba.R;
import com.no9.tzoba.mvp.model.entity.AdressSalaryBean;

import java.util.List;

/**
 * Single-choice list for a popup. selectedPosition holds the adapter position of the ticked row,
 * and -1 means none has been chosen yet.
 */
public class PopupAddressOrSalryAdapter extends BaseQuickAdapter<AdressSalaryBean, BaseViewHolder> {
    private int selectedPosition = -1;
    private OnItemListener onItemListener;


    public PopupAddressOrSalryAdapter(List<AdressSalaryBean> datas) {
        super(R.layout.item_select_address_or_salary, datas);
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final AdressSalaryBean bean) {
        TextView textView = holder.getView(R.id.item_select_tv);
        textView.setText(bean.getContent());
        ImageView imageView = holder.getView(R.id.item_select_iv);
        if (bean.isSelect()) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        holder.getView(R.id.item_select_rel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection changes only when a listener is set. The new row is ticked and the old
                // one cleared; clicking the row that is already ticked keeps it ticked.
                if (onItemListener != null) {
                    bean.setSelect(true);
                    int position = holder.getPosition();
                    onItemListener.onItemClick(position, bean.getContent());
                    notifyItemChanged(position);
                    if (selectedPosition != -1 && selectedPosition != position) {
                        getItem(selectedPosition).setSelect(false);
                        notifyItemChanged(selectedPosition);
                    }
                    selectedPosition = position;
                }
            }
        });
    }


    public interface OnItemListener {
        void onItemClick(int position, String content);
    }
}
