/*
 * Holds the view callbacks for the delivery info screen: queried delivery rows or a failure,
 * operation results with status and tutor flags, a remaining count push, and a top operation's
 * index. Unlike most contracts here it is a class, so the nested interface is reached as
 * UserDeliverInfoContact.View.
 */
package com.no9.tzoba.mvp.contract;

import com.no9.tzoba.mvp.model.entity.UserDeliverInfoEntry;

import java.util.List;

public class UserDeliverInfoContact {

    public interface View {

        void queryDeliverInfoSuccess(List<UserDeliverInfoEntry.DataBean.PersonDeliveryFlowsBean.RowsBean> rows);
        void queryDeliverInfoFailed(String msg);
        void operateSuccess(boolean status, boolean isFromTutor);
        void pushRemainCount();
        void operateFailed(String msg);
        void operateTopSuccess(int index);
    }
}
