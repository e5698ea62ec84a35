/*
 * Holds a person's basic resume: user type, name, sex, date, work years, post, salary code,
 * address, an avatar path and a list of extra images. The top-level fileInfo and each image's
 * fileInfo use separate nested FileInfoBean classes. These are distinct types even though they
 * have the same shape, so one cannot be passed where the other is expected.
 */
package com.no9.tzoba.mvp.model.entity;

import java.util.List;

/** Gson form of the server's answer. */
public class PersonResumeBasicEntry extends ServerAnswer {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int userType;
        private String fullName;
        /**
         * sex, userType and salary are int codes; each is 0 when absent.
         */
        private int sex;
        /**
         * Kept as a raw string.
         */
        private String date;
        private int workYear;
        private String post;
        private int salary;
        private String address;
        private FileInfoBean fileInfo;
        /**
         * Null when absent, not an empty list.
         */
        private List<PersonImagesExtsBean> personImagesExts;

        public int getUserType() {
            return userType;
        }

        public String getFullName() {
            return fullName;
        }

        public int getSex() {
            return sex;
        }

        public String getDate() {
            return date;
        }

        public int getWorkYear() {
            return workYear;
        }

        public String getPost() {
            return post;
        }

        public int getSalary() {
            return salary;
        }

        public String getAddress() {
            return address;
        }

        public FileInfoBean getFileInfo() {
            return fileInfo;
        }

        public List<PersonImagesExtsBean> getPersonImagesExts() {
            return personImagesExts;
        }

        public static class FileInfoBean {
            private String fullPath;

            public String getFullPath() {
                return fullPath;
            }
        }

        public static class PersonImagesExtsBean {
            private String id;
            private FileInfoBean fileInfo;

            public String getId() {
                return id;
            }

            public FileInfoBean getFileInfo() {
                return fileInfo;
            }

            /**
             * A separate class from DataBean.FileInfoBean, even though it has the same single
             * field.
             */
            public static class FileInfoBean {
                private String fullPath;

                public String getFullPath() {
                    return fullPath;
                }
            }
        }
    }
}
