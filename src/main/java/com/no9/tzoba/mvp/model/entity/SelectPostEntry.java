/*
 * Holds a list of posts as id and post-name pairs. data stays null if the JSON has no data key.
 */
package com.no9.tzoba.mvp.model.entity;

import java.util.List;

/** Gson form of the server's answer. */
public class SelectPostEntry extends ServerAnswer {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String postName;

        public String getId() {
            return id;
        }

        public String getPostName() {
            return postName;
        }
    }
}
