package com.no9.tzoba.app;

/**
 * Choice lists of the forms and filters. A value sent to the server is the index of its entry
 * (sex 0 = 女; education is 1-based in the résumé, so ALL_DEGREES starts with 不限, as the filter's list).
 */
public class Constant {
    public static final String[] SEX = {"女", "男"};
    public static final String[] WORK_TIME = {"应届生", "1年以内", "1-3年", "3-5年", "5-10年", "10年以上"};
    /** "30k以上" is code 5 and "20-30k" code 6, as the résumé forms store them. */
    public static final String[] SALARY = {"3k以下", "3-5k", "5-8k", "8-12k", "12-20k", "30k以上", "20-30k"};
    public static final String[] LIVE_ADDRESS = {"北京", "上海", "广州", "深圳", "杭州", "南京", "苏州", "成都", "武汉", "西安"};
    public static final String[] DEGREES = {"小学", "初中", "高中", "大专", "本科", "硕士", "博士"};
    public static final String[] ALL_DEGREES = {"不限", "小学", "初中", "高中", "大专", "本科", "硕士", "博士"};
    public static final String[] COMPANY_PEO_ARRAY = {"50以下", "50~100", "100~200", "200~500", "500以上"};
    public static final String[] NEWS = {"入职满一个月即可领取入职奖励金", "开通VIP，简历优先推送给企业", "推荐好友入职，双方都有奖励"};
    /** Weibo OAuth scope. */
    public static final String SCOPE = "email,direct_messages_read,direct_messages_write,friendships_groups_read,"
            + "friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";
}
