/*
 * Holds a numeric id and a login, readable only through getters.
 */
package com.no9.tzoba.mvp.model.entity;

/** The template's list user. */
public class User {
    private int id;
    private String login;

    public int getId() {
        return id;
    }

    public String getLogin() {
        return login;
    }
}
