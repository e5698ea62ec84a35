/*
 * Holds one delivery's detail: a push flag, the delivery flow's id and status, the company name,
 * and the post's name and single reward amount. Any absent nested object is left null. A chained
 * call such as getData().getPost().getPostName() throws NullPointerException if any level is
 * missing.
 */
package com.no9.tzoba.mvp.model.entity;

/** Gson form of the server's answer. */
public class DeliverDetailEntry extends ServerAnswer {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int flag, not a boolean, so Gson reads a numeric JSON value; it is 0 when absent.
         */
        private int isPush;
        private DeliveryFlowBean deliveryFlow;
        private CompanyUserBean companyUser;
        private PostBean post;

        public int getIsPush() {
            return isPush;
        }

        public DeliveryFlowBean getDeliveryFlow() {
            return deliveryFlow;
        }

        public CompanyUserBean getCompanyUser() {
            return companyUser;
        }

        public PostBean getPost() {
            return post;
        }

        public static class DeliveryFlowBean {
            private String id;
            /**
             * A status code held as an int.
             */
            private int businessStatus;

            public String getId() {
                return id;
            }

            public int getBusinessStatus() {
                return businessStatus;
            }
        }

        public static class CompanyUserBean {
            private String companyFullName;

            public String getCompanyFullName() {
                return companyFullName;
            }
        }

        public static class PostBean {
            private String postName;
            /**
             * Parsed as a double; 0.0 when absent.
             */
            private double releaseSingleMoney;

            public String getPostName() {
                return postName;
            }

            public double getReleaseSingleMoney() {
                return releaseSingleMoney;
            }
        }
    }
}
