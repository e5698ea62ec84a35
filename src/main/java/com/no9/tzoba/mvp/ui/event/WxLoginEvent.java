package com.no9.tzoba.mvp.ui.event;

import com.no9.tzoba.mvp.model.entity.WxUserInfo;

/** The WeChat user who just agreed to sign in, with the code WeChat gave. */
public class WxLoginEvent {
    private WxUserInfo wxUserInfo;
    private String code;

    public WxLoginEvent(WxUserInfo wxUserInfo, String code) {
        this.wxUserInfo = wxUserInfo;
        this.code = code;
    }

    public WxUserInfo getWxUserInfo() {
        return wxUserInfo;
    }
}
