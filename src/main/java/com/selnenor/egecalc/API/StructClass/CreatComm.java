/*
 * Groups the three strings that describe a new comment: the author's username, the university name
 * and the message text. All three are fixed at construction and read through getters.
 */
package com.selnenor.egecalc.API.StructClass;

public class CreatComm {
    private String username;
    private String univName;
    private String message;
    public CreatComm(String username, String univName, String message){
        this.username = username;
        this.univName = univName;
        this.message = message;
    }

    public String getUsername() {
        return username;
    }

    public String getUnivName() {
        return univName;
    }

    public String getMessage() {
        return message;
    }
}
