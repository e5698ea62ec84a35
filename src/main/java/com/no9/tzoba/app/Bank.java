package com.no9.tzoba.app;

/** Card number prefixes (BIN) and the bank each belongs to, index by index. */
public class Bank {
    public static final String[] bankBin = {"622202", "622700", "622848", "621661", "622260", "622588", "622622",
            "622908", "622155", "622666", "622568", "622690"};
    public static final String[] bankName = {"中国工商银行", "中国建设银行", "中国农业银行", "中国银行", "交通银行", "招商银行",
            "中国民生银行", "兴业银行", "平安银行", "中国光大银行", "广发银行", "中信银行"};
}
