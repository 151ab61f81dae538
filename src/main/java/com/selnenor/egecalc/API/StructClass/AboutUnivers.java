/*
 * Holds one university's summary as the getAbout endpoint returns it: a name and a location, plus
 * four integer figures. All values are set once in the constructor and can only be read through
 * getters, since there are no setters.
 */
package com.selnenor.egecalc.API.StructClass;

public class AboutUnivers {
    private String name;
    private int salary;
    private int percent;
    private String location;
    private int ball;
    private int countball;

    public AboutUnivers(String name, int salary, int percent, String location, int ball, int countball) {
        this.name = name;
        this.salary = salary;
        this.percent = percent;
        this.location = location;
        this.ball = ball;
        this.countball = countball;
    }

    public String getName() {
        return name;
    }

    public int getSalary() {
        return salary;
    }

    public int getPercent() {
        return percent;
    }

    public String getLocation() {
        return location;
    }

    public int getBall() {
        return ball;
    }

    public int getCountball() {
        return countball;
    }

}
