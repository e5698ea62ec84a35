/*
 * Holds the numbers for the main screen: four time parts as strings, plus money totals and counts.
 */
package com.no9.tzoba.mvp.model.entity;

/** Gson form of the server's answer. */
public class MainStatEntry extends ServerAnswer {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * dd, hh, mm and ss are kept as strings as sent and are not parsed into numbers.
         */
        private String dd;
        private String hh;
        private String mm;
        private String ss;
        private double totalReceivePersonMoney;
        private double totalReleasePostMoney;
        /**
         * Declared as a double, so Gson accepts both whole and decimal JSON numbers here.
         */
        private double totalReleasePostCount;
        /**
         * An int, so the JSON value must be a whole number.
         */
        private int totalEntryWorkCount;

        public String getDd() {
            return dd;
        }

        public String getHh() {
            return hh;
        }

        public String getMm() {
            return mm;
        }

        public String getSs() {
            return ss;
        }

        public double getTotalReceivePersonMoney() {
            return totalReceivePersonMoney;
        }

        public double getTotalReleasePostMoney() {
            return totalReleasePostMoney;
        }

        public double getTotalReleasePostCount() {
            return totalReleasePostCount;
        }

        public int getTotalEntryWorkCount() {
            return totalEntryWorkCount;
        }
    }
}
