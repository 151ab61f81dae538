/*
 * Describes one speciality as the getSpec endpoint returns it: a common name, an ege string, and
 * integer salary and ball values. All are fixed in the constructor and read through getters.
 */
package com.selnenor.egecalc.API.StructClass;

public class Speciality {
    private String common_name;
    private String ege;
    private int salary;
    private int ball;
    public  Speciality(String common_name,String ege, int salary ,int ball){
        this.common_name = common_name;
        this.ege = ege;
        this.salary = salary;
        this.ball = ball;
    }

    public String getCommon_name() {
        return common_name;
    }

    public String getEge() {
        return ege;
    }

    public int getSalary() {
        return salary;
    }

    public int getBall() {
        return ball;
    }
}
