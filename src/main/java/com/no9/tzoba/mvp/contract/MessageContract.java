/*
 * View callbacks delivering queried message rows to the message screen, or a failure message.
 */
package com.no9.tzoba.mvp.contract;

import com.no9.tzoba.mvp.model.entity.MessageEntry;

import java.util.List;

public interface MessageContract {
    interface View {
        void queryMessageSuccess(List<MessageEntry.RowsBean> data);
        void queryMessageFailed(String msg);
    }
}
