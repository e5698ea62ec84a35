/*
 * Renders account flow rows in item_bill: a caption chosen by the row's business description type,
 * the transaction time as given, and the amount with a sign prefix chosen by its transaction type.
 * The context and layout go to TzobaAdapter.
 */
package com.no9.tzoba.mvp.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.no9.tzoba.R;
import com.no9.tzoba.mvp.model.entity.BillEntry;

import java.util.List;

public class BillAdapter extends TzobaAdapter<BillEntry.DataBean.PersonAccFlowBean.RowsBean, BaseViewHolder> {


    public BillAdapter(Context context, List<BillEntry.DataBean.PersonAccFlowBean.RowsBean> data) {
        super(context, R.layout.item_bill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillEntry.DataBean.PersonAccFlowBean.RowsBean item) {
        TextView info = helper.getView(R.id.item_bill_info);
        TextView date = helper.getView(R.id.item_bill_date);
        TextView tranMoney = helper.getView(R.id.item_bill_tran_money);

        // Codes 0 to 3 each map to a fixed caption. Any other code, for example 4, falls to the
        // default caption.
        switch (item.getBusinessDescType()) {
            case 0:
                info.setText("提现至银行卡");
                break;
            case 1:
                info.setText("入职一个月，萝卜到账");
                break;
            case 2:
                info.setText("入职一年，萝卜到账 ");
                break;
            case 3:
                info.setText("购买会员 ");
                break;
            default:
                info.setText("请更新到最新版本 ");
                break;
        }

        // Shown verbatim, with no date formatting here.
        date.setText(item.getTransTime());

        // Type 0 prefixes "+" and type 1 prefixes "-". For example, an amount of 50 with type 1
        // shows "-50", and any other type shows "?50".
        switch (item.getTransType()) {
            case 0:
                tranMoney.setText("+" + item.getTransMoney());
                break;
            case 1:
                tranMoney.setText("-" + item.getTransMoney());
                break;
            default:
                tranMoney.setText("?" + item.getTransMoney());
                break;

        }
    }
}
