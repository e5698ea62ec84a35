/*
 * Holds the list of banners, each an id and an image path nested under fileInfo. An absent
 * fileInfo makes getFileInfo return null.
 */
package com.no9.tzoba.mvp.model.entity;

import java.util.List;

/** Gson form of the server's answer. */
public class MainBannerEntry extends ServerAnswer {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private FileInfoBean fileInfo;

        public String getId() {
            return id;
        }

        public FileInfoBean getFileInfo() {
            return fileInfo;
        }

        /**
         * The image path is one level deeper, inside this object.
         */
        public static class FileInfoBean {
            private String fullPath;

            public String getFullPath() {
                return fullPath;
            }
        }
    }
}
