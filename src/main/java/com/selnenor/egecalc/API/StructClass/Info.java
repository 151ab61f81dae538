/*
 * Wraps the single status string the server sends back. Gson maps it to and from the JSON key
 * "information", and @Expose keeps it included when exposure filtering is enabled.
 */
package com.selnenor.egecalc.API.StructClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Info {
    @Expose
    @SerializedName("information")
    private String information;

    public Info(String information){
        this.information = information;
    }

    public String getInformation() {
        return information;
    }

}
