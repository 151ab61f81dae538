package com.selnenor.egecalc.Data;

/**
 * A university row as shown: name, percent such as "85%" and salary such as "50000р".
 */
public class ClassUniversity {
    private String name;
    private String proc;
    private String money;

    public ClassUniversity(String name, String proc, String money)
    {
        this.name = name;
        this.proc = proc;
        this.money = money;
    }

    public String getName()
    {
        return name;
    }

    public String getProc()
    {
        return proc;
    }

    public String getMoney()
    {
        return money;
    }
}
