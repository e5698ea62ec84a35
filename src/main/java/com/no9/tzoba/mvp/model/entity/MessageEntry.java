/*
 * Holds a page of messages. Each row has a read status, a title, content, and a general record
 * giving the business type and id it refers to. readStatus is the only field with a setter, so a
 * parsed row's read state can be changed in memory.
 */
package com.no9.tzoba.mvp.model.entity;

import java.util.List;

/** Gson form of the server's answer. */
public class MessageEntry extends ServerAnswer {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private int readStatus;
        private String messageTitle;
        private String messageContent;
        private MessageGeneralBean messageGeneral;

        public int getReadStatus() {
            return readStatus;
        }

        /**
         * Changes only this object in memory; nothing here sends the change to the server.
         */
        public void setReadStatus(int readStatus) {
            this.readStatus = readStatus;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public MessageGeneralBean getMessageGeneral() {
            return messageGeneral;
        }

        public static class MessageGeneralBean {
            private String id;
            /**
             * businessType and businessId together name the item the message refers to.
             */
            private int businessType;
            private String businessId;
            /**
             * Kept as a raw string.
             */
            private String createTime;

            public String getId() {
                return id;
            }

            public int getBusinessType() {
                return businessType;
            }

            public String getBusinessId() {
                return businessId;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
