/*
 * Binds each message row to a list item: an unread marker, an icon chosen by the general message's
 * business type, the title and the creation time. Tapping an item posts a UserMessageEvent through
 * EventBusManager carrying the row, this adapter's message type and the holder position, so
 * whatever subscribes to that event handles the tap.
 */
package com.no9.tzoba.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.integration.EventBusManager;
import com.no9.tzoba.R;
import com.no9.tzoba.mvp.model.entity.MessageEntry;
import com.no9.tzoba.mvp.ui.event.UserMessageEvent;

import java.util.List;

public class UserMessageAdapter extends TzobaAdapter<MessageEntry.RowsBean, BaseViewHolder> {

    /**
     * Fixed at construction and copied unchanged into every click event.
     */
    private int messageType;

    public UserMessageAdapter(Context context, List<MessageEntry.RowsBean> list, int type) {
        super(context, R.layout.item_user_message, list);
        this.messageType = type;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MessageEntry.RowsBean rowsBean) {
        // The listener is set again on each bind, and the position is read when the item is tapped
        // rather than when it is bound.
        baseViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusManager.getInstance().post(new UserMessageEvent(rowsBean, messageType, baseViewHolder.getPosition()));
            }
        });

        ImageView messageStatus = baseViewHolder.getView(R.id.item_user_message_status);
        TextView messageContent = baseViewHolder.getView(R.id.item_user_message_content);
        TextView messageTime = baseViewHolder.getView(R.id.item_user_message_time);

        MessageEntry.RowsBean.MessageGeneralBean messageGeneral = rowsBean.getMessageGeneral();
        ImageView readStatus = baseViewHolder.getView(R.id.item_user_message_read_status);
        // Read status 0 shows the marker; every other value hides it.
        readStatus.setVisibility(rowsBean.getReadStatus() == 0 ? View.VISIBLE : View.GONE);

        // E.g. types 4 and 5 both map to the car icon; a type outside 0 to 11 sets no image,
        // leaving the view's current one.
        switch (messageGeneral.getBusinessType()) {
            case 0:
            case 1:
            case 2:
            case 11:
                messageStatus.setImageResource(R.drawable.icon_poost);
                break;
            case 3:
                messageStatus.setImageResource(R.drawable.icon_customer);
                break;
            case 4:
            case 5:
                messageStatus.setImageResource(R.drawable.icon_car);
                break;
            case 6:
            case 7:
            case 8:
                messageStatus.setImageResource(R.drawable.icon_order);
                break;
            case 9:
            case 10:
                messageStatus.setImageResource(R.drawable.icon_interview_invite);
                break;
        }
        messageContent.setText(rowsBean.getMessageTitle());
        messageTime.setText(messageGeneral.getCreateTime());
    }
}
