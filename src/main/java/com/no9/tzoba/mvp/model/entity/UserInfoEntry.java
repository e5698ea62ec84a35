/*
 * Holds a user's profile: phone, address, avatar path, birthday, email, income, account balance,
 * name, post, and several int codes and counts. Nothing has a setter; Gson fills the fields by
 * reflection. The nested fileInfo and personAcc are null when absent. A chained call such as
 * getPersonAcc().getBalanceMoney() then throws NullPointerException.
 */
package com.no9.tzoba.mvp.model.entity;

/** Gson form of the server's answer. */
public class UserInfoEntry extends ServerAnswer {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String phoneNo;
        private String address;
        private FileInfoBean fileInfo;
        /**
         * Kept as a raw string, not parsed into a date.
         */
        private String birthday;
        private String email;
        /**
         * A double; 0.0 when absent.
         */
        private double income;
        private PersonAccBean personAcc;
        private String fullName;
        /**
         * An int flag, not a boolean; 0 when absent.
         */
        private int isResume;
        private String post;
        /**
         * A count held as an int; 0 when absent.
         */
        private int remainPushCount;
        private int salary;
        private int sex;
        private int userType;
        /**
         * An int code whose values are not defined here.
         */
        private int weChatWebStatus;
        private int workYear;

        public String getPhoneNo() {
            return phoneNo;
        }

        public String getAddress() {
            return address;
        }

        public FileInfoBean getFileInfo() {
            return fileInfo;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getEmail() {
            return email;
        }

        public double getIncome() {
            return income;
        }

        public PersonAccBean getPersonAcc() {
            return personAcc;
        }

        public String getFullName() {
            return fullName;
        }

        public int getIsResume() {
            return isResume;
        }

        public String getPost() {
            return post;
        }

        public int getRemainPushCount() {
            return remainPushCount;
        }

        public int getSalary() {
            return salary;
        }

        public int getSex() {
            return sex;
        }

        public int getUserType() {
            return userType;
        }

        public int getWeChatWebStatus() {
            return weChatWebStatus;
        }

        public int getWorkYear() {
            return workYear;
        }

        public static class FileInfoBean {
            private String fullPath;

            public String getFullPath() {
                return fullPath;
            }
        }

        public static class PersonAccBean {
            private double balanceMoney;

            public double getBalanceMoney() {
                return balanceMoney;
            }
        }
    }
}
