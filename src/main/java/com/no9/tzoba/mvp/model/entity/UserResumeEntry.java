/*
 * Holds a short resume summary: an int flag for whether a resume exists, plus the name, post, work
 * years and a salary code.
 */
package com.no9.tzoba.mvp.model.entity;

/** Gson form of the server's answer. */
public class UserResumeEntry extends ServerAnswer {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int flag; 0 when the key is absent.
         */
        private int isResume;
        private String fullName;
        private String post;
        private int workYear;
        private int salary;

        public int getIsResume() {
            return isResume;
        }

        public String getFullName() {
            return fullName;
        }

        public String getPost() {
            return post;
        }

        public int getWorkYear() {
            return workYear;
        }

        public int getSalary() {
            return salary;
        }
    }
}
