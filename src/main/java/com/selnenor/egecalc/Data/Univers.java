/*
 * Immutable holder of a name and two integer values, set once in the constructor and afterwards
 * only read through getters.
 */
package com.selnenor.egecalc.Data;

public class Univers {
    private String name;
    private int percent;
    private int salary;

    public Univers(String name, int percent, int salary)
    {
        this.name = name;
        this.percent = percent;
        this.salary = salary;
    }

    public String getName()
    {
        return name;
    }

    public int getPercent()
    {
        return percent;
    }

    public int getSalary()
    {
        return salary;
    }
}
