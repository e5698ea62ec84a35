/*
 * Holds one page of job search results. Unlike most answers here, the list sits under a top-level
 * rows key, not under data. Each row has the post's id, name, salary and education codes, area, an
 * urgent count, a reward amount, labels, an image path and company details. Gson maps each JSON
 * key to the field of the same name, so renaming a field stops that value from being filled.
 */
package com.no9.tzoba.mvp.model.entity;

import java.util.List;

/** Gson form of the server's answer. */
public class JobSearchResultEntry extends ServerAnswer {
    /**
     * Read from a top-level rows key, and null when that key is absent.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String id;
        private String postName;
        /**
         * salary and education are int codes, not amounts.
         */
        private int salary;
        private int education;
        private String area;
        private int urgentCount;
        /**
         * The reward per placement as a double; 0.0 when absent.
         */
        private double releaseSingleMoney;
        /**
         * Null when absent, not an empty list.
         */
        private List<String> postLabels;
        private FileInfoBean fileInfo;
        private CompanyUserBean companyUser;

        public String getId() {
            return id;
        }

        public String getPostName() {
            return postName;
        }

        public int getSalary() {
            return salary;
        }

        public int getEducation() {
            return education;
        }

        public String getArea() {
            return area;
        }

        public int getUrgentCount() {
            return urgentCount;
        }

        public double getReleaseSingleMoney() {
            return releaseSingleMoney;
        }

        public List<String> getPostLabels() {
            return postLabels;
        }

        public FileInfoBean getFileInfo() {
            return fileInfo;
        }

        public CompanyUserBean getCompanyUser() {
            return companyUser;
        }

        public static class FileInfoBean {
            private String fullPath;

            public String getFullPath() {
                return fullPath;
            }
        }

        public static class CompanyUserBean {
            private String companyFullName;
            /**
             * An int code; industryType is kept as a string.
             */
            private int companySize;
            private String industryType;

            public String getCompanyFullName() {
                return companyFullName;
            }

            public int getCompanySize() {
                return companySize;
            }

            public String getIndustryType() {
                return industryType;
            }
        }
    }
}
