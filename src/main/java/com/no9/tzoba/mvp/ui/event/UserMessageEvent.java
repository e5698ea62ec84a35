/*
 * Event bundling one message row with an int message type and an int list position, all three set
 * in the constructor and each replaceable by its setter.
 */
package com.no9.tzoba.mvp.ui.event;

import com.no9.tzoba.mvp.model.entity.MessageEntry;

public class UserMessageEvent {

    private MessageEntry.RowsBean rowsBean;
    private int messageType;
    /**
     * Index supplied by the caller; the class does not check it against any list.
     */
    private int position;

    public UserMessageEvent(MessageEntry.RowsBean rowsBean, int messageType, int position){
        this.rowsBean = rowsBean;
        this.messageType = messageType;
        this.position = position;

    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public MessageEntry.RowsBean getRowsBean() {
        return rowsBean;
    }

    public void setRowsBean(MessageEntry.RowsBean rowsBean) {
        this.rowsBean = rowsBean;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }
}
