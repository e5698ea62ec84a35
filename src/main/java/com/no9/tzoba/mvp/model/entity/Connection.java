/*
 * An immutable pair of a contact's name and phone number, set once in the constructor.
 */
package com.no9.tzoba.mvp.model.entity;

/** A contact from the phone's address book. */
public class Connection {
    private String name;
    /**
     * Stored exactly as given, with no formatting.
     */
    private String phoneNum;

    public Connection(String name, String phoneNum) {
        this.name = name;
        this.phoneNum = phoneNum;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNum() {
        return phoneNum;
    }
}
