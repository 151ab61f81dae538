/*
 * Holds the data of one registration in four private fields. The constructor sets them once, and
 * there are no getters. Because phone is a long, any leading zero of a number is lost.
 */
package com.selnenor.egecalc.API.StructClass;

public class Account {
    private String login;
    private String password;
    private String email;
    private long phone;

    public Account(String login, String password, String email, long phone) {
        this.login = login;
        this.password = password;
        this.email = email;
        this.phone = phone;
    }
}
