/*
 * Holds a list of name suggestions from a search. data is null if the JSON has no data key.
 */
package com.no9.tzoba.mvp.model.entity;

import java.util.List;

/** Gson form of the server's answer. */
public class BlurSearchEntry extends ServerAnswer {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;

        public String getName() {
            return name;
        }

        /**
         * Lets a caller replace the parsed name in place.
         */
        public void setName(String name) {
            this.name = name;
        }
    }
}
