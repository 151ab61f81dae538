/*
 * Pairs an integer id with a ball score, which is the shape the getRait endpoint returns.
 */
package com.selnenor.egecalc.API.StructClass;

public class Raiting {
    private int id;
    private int ball;
    public Raiting(int id, int ball){
        this.id = id;
        this.ball = ball;
    }

    public int getId() {
        return id;
    }

    public int getBall() {
        return ball;
    }
}
