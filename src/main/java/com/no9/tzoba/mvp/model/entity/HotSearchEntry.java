package com.no9.tzoba.mvp.model.entity;

import java.util.List;

/** Gson form of the server's answer. */
public class HotSearchEntry extends ServerAnswer {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
