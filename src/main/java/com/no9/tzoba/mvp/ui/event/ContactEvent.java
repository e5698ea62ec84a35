/*
 * Carries a picked contact's phone number and name, both set at construction and exposed only
 * through getters.
 */
package com.no9.tzoba.mvp.ui.event;

/** A contact picked from the address book. */
public class ContactEvent {
    private String phoneNum;
    private String name;

    public ContactEvent(String phoneNum, String name) {
        this.phoneNum = phoneNum;
        this.name = name;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getName() {
        return name;
    }
}
