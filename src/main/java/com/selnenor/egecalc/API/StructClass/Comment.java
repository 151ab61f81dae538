/*
 * Holds one comment as it is received. Its private fields have getters only and there is no
 * constructor, so a JSON reader such as Gson fills them, and any field left unset stays null.
 */
package com.selnenor.egecalc.API.StructClass;

public class Comment {
    private String username;
    private String message;
    private String time;
    private String date;

    public String getUsername() {
        return username;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }
}
