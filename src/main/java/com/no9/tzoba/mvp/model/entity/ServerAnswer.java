package com.no9.tzoba.mvp.model.entity;

/** The envelope of every server answer: its code (RBT_000000 is success) and message. */
public class ServerAnswer {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
