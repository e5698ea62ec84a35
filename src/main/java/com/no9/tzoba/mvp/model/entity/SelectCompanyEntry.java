package com.no9.tzoba.mvp.model.entity;

import java.util.List;

/** Gson form of the server's answer. */
public class SelectCompanyEntry {
    private String code;
    private String message;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String companyFullName;

        public String getId() {
            return id;
        }

        public String getCompanyFullName() {
            return companyFullName;
        }
    }
}
