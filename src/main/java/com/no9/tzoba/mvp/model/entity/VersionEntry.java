/*
 * Holds update info: an int version code, an int flag for whether the update is mandatory, a
 * download URL and text content.
 */
package com.no9.tzoba.mvp.model.entity;

/** Gson form of the server's answer. */
public class VersionEntry extends ServerAnswer {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int versionCode;
        /**
         * An int flag, not a boolean; 0 when the key is absent.
         */
        private int isMandatoryUpdate;
        private String versionUrl;
        private String content;

        public int getVersionCode() {
            return versionCode;
        }

        public int getIsMandatoryUpdate() {
            return isMandatoryUpdate;
        }

        public String getVersionUrl() {
            return versionUrl;
        }

        public String getContent() {
            return content;
        }
    }
}
