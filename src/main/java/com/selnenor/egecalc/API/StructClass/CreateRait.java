/*
 * Carries one rating entry: a university name, a username and an integer ball score. The values
 * are set in the constructor, and there are no setters.
 */
package com.selnenor.egecalc.API.StructClass;

public class CreateRait {
    private String univer;
    private String username;
    private int ball;

    public CreateRait(String univer, String username, int ball) {
        this.univer = univer;
        this.username = username;
        this.ball = ball;
    }

    public String getUniver() {
        return univer;
    }

    public String getUsername() {
        return username;
    }

    public int getBall() {
        return ball;
    }
}
