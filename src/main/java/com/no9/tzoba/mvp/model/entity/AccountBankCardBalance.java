/*
 * Holds the parsed answer that pairs an account balance with one bank card; code and message come
 * from ServerAnswer. Gson fills the private fields by reflection, so field names must match the
 * JSON keys. Any nested object missing from the JSON stays null.
 */
package com.no9.tzoba.mvp.model.entity;

/** Gson form of the server's answer. */
public class AccountBankCardBalance extends ServerAnswer {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private PersonAccBean personAcc;
        private BankCardBean bankCard;

        public PersonAccBean getPersonAcc() {
            return personAcc;
        }

        public BankCardBean getBankCard() {
            return bankCard;
        }

        public static class PersonAccBean {
            /**
             * A double, so it is 0.0 when the key is absent.
             */
            private double balanceMoney;

            public double getBalanceMoney() {
                return balanceMoney;
            }
        }

        public static class BankCardBean {
            private String bankName;
            /**
             * Kept as a string exactly as sent.
             */
            private String cardNo;

            public String getBankName() {
                return bankName;
            }

            public String getCardNo() {
                return cardNo;
            }
        }
    }
}
