/*
 * Read-only profile record whose fields are filled by matching JSON key names during parsing and
 * exposed only through getters, with sex kept as an int.
 */
package com.no9.tzoba.mvp.model.entity;

/** Gson form of the server's answer. */
public class WxUserInfo {
    private String openid;
    private String unionid;
    private String nickname;
    /**
     * Stays 0 when the JSON has no sex key, so 0 cannot tell a missing value from a sent one.
     */
    private int sex;
    private String province;
    private String city;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
