/*
 * Read-only holder for a server answer: the ServerAnswer part it inherits, plus a nested data
 * record whose fields are filled by matching JSON key names and read back only through getters.
 */
package com.no9.tzoba.mvp.model.entity;

import java.io.Serializable;

/** Gson form of the server's answer. */
public class WeChatLoginEntry extends ServerAnswer {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Serializable, so the whole record can travel in an Intent or Bundle; the two int fields stay
     * 0 when the JSON has no such keys.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String token;
        private String openId;
        private String phoneNo;
        private String countryCode;
        private int userType;
        private int weChatWebStatus;

        public String getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public String getOpenId() {
            return openId;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public int getUserType() {
            return userType;
        }

        public int getWeChatWebStatus() {
            return weChatWebStatus;
        }
    }
}
