/*
 * Holds a page of the user's deliveries, reached through data, then personDeliveryFlows, then
 * rows. Each row has its own id, a top flag, a push flag, an update time, an image path, the
 * post's name, salary code and area, the company name, and the delivery flow's id and status. The
 * row id and the deliveryFlow id come from different JSON objects and are separate fields. Every
 * nested class is declared inside RowsBean, so these types differ from the same-named classes in
 * DeliverDetailEntry.
 */
package com.no9.tzoba.mvp.model.entity;

import java.util.List;

/** Gson form of the server's answer. */
public class UserDeliverInfoEntry extends ServerAnswer {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private PersonDeliveryFlowsBean personDeliveryFlows;

        public PersonDeliveryFlowsBean getPersonDeliveryFlows() {
            return personDeliveryFlows;
        }

        public static class PersonDeliveryFlowsBean {
            private List<RowsBean> rows;

            public List<RowsBean> getRows() {
                return rows;
            }

            public static class RowsBean {
                private String id;
                /**
                 * top and isPush are int flags, not booleans; each is 0 when absent.
                 */
                private int top;
                private int isPush;
                /**
                 * Kept as a raw string.
                 */
                private String updateTime;
                private FileInfoBean fileInfo;
                private PostBean post;
                private CompanyUserBean companyUser;
                private DeliveryFlowBean deliveryFlow;

                public String getId() {
                    return id;
                }

                public int getTop() {
                    return top;
                }

                public int getIsPush() {
                    return isPush;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public FileInfoBean getFileInfo() {
                    return fileInfo;
                }

                public PostBean getPost() {
                    return post;
                }

                public CompanyUserBean getCompanyUser() {
                    return companyUser;
                }

                public DeliveryFlowBean getDeliveryFlow() {
                    return deliveryFlow;
                }

                public static class FileInfoBean {
                    private String fullPath;

                    public String getFullPath() {
                        return fullPath;
                    }
                }

                public static class PostBean {
                    private String postName;
                    /**
                     * An int code, not an amount.
                     */
                    private int salary;
                    private String area;

                    public String getPostName() {
                        return postName;
                    }

                    public int getSalary() {
                        return salary;
                    }

                    public String getArea() {
                        return area;
                    }
                }

                public static class CompanyUserBean {
                    private String companyFullName;

                    public String getCompanyFullName() {
                        return companyFullName;
                    }
                }

                public static class DeliveryFlowBean {
                    private String id;
                    /**
                     * A status code held as an int; 0 when absent.
                     */
                    private int businessStatus;

                    public String getId() {
                        return id;
                    }

                    public int getBusinessStatus() {
                        return businessStatus;
                    }
                }
            }
        }
    }
}
