/*
 * Holds a bill summary: total expenditure, total income, and a page of account flow rows. Each row
 * has a time, two type codes and an amount. Reaching a row goes data, then personAccFlow, then
 * rows, and each level is null if its key is absent.
 */
package com.no9.tzoba.mvp.model.entity;

import java.util.List;

/** Gson form of the server's answer. */
public class BillEntry extends ServerAnswer {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Doubles default to 0.0 when the key is missing.
         */
        private double expenditure;
        private double income;
        private PersonAccFlowBean personAccFlow;

        public double getExpenditure() {
            return expenditure;
        }

        public double getIncome() {
            return income;
        }

        public PersonAccFlowBean getPersonAccFlow() {
            return personAccFlow;
        }

        public static class PersonAccFlowBean {
            private List<RowsBean> rows;

            public List<RowsBean> getRows() {
                return rows;
            }

            public static class RowsBean {
                /**
                 * businessDescType and transType are int codes whose meanings are not defined in
                 * this class.
                 */
                private int businessDescType;
                /**
                 * Kept as the raw string; it is not parsed into a date here.
                 */
                private String transTime;
                private int transType;
                /**
                 * Parsed as a double.
                 */
                private double transMoney;

                public int getBusinessDescType() {
                    return businessDescType;
                }

                public String getTransTime() {
                    return transTime;
                }

                public int getTransType() {
                    return transType;
                }

                public double getTransMoney() {
                    return transMoney;
                }
            }
        }
    }
}
