/*
 * Holds one interview notice: the name, phone, address, time, a remark, a status code and the
 * company name. Every value stays in the form the server sent it, and nothing is parsed here.
 */
package com.no9.tzoba.mvp.model.entity;

/** Gson form of the server's answer. */
public class InterviewMessageEntry extends ServerAnswer {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String fullName;
        private String phoneNo;
        private String interviewAddress;
        /**
         * Kept as a raw string, not a date.
         */
        private String interviewTime;
        private String remark;
        /**
         * A status code held as an int; 0 when absent.
         */
        private int businessStatus;
        private CompanyUserBean companyUser;

        public String getId() {
            return id;
        }

        public String getFullName() {
            return fullName;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public String getInterviewAddress() {
            return interviewAddress;
        }

        public String getInterviewTime() {
            return interviewTime;
        }

        public String getRemark() {
            return remark;
        }

        public int getBusinessStatus() {
            return businessStatus;
        }

        public CompanyUserBean getCompanyUser() {
            return companyUser;
        }

        /**
         * A nested class of its own, so it is a different type from the same-named class in
         * DeliverDetailEntry.
         */
        public static class CompanyUserBean {
            private String companyFullName;

            public String getCompanyFullName() {
                return companyFullName;
            }
        }
    }
}
