/*
 * Holds one speciality row in five fields that the constructor sets once and the getters read
 * back; there are no setters. ball is an int and money is a String. PartsTest shows that
 * EgeAdapter displays a ball of 0 and a money of "0" as "?".
 */
package com.selnenor.egecalc.API.StructClass;

public class ListForEge {
    private String special;
    private String disvipl;
    private String univers;
    private int ball;
    private String money;

    public ListForEge(String special, String disvipl, String univers, int ball, String money) {
        this.special = special;
        this.disvipl = disvipl;
        this.univers = univers;
        this.ball = ball;
        this.money = money;
    }

    public String getSpecial() {
        return special;
    }

    public String getDisvipl() {
        return disvipl;
    }

    public String getUnivers() {
        return univers;
    }

    public int getBall() {
        return ball;
    }

    public String getMoney() {
        return money;
    }
}
