/*
 * Returns a new Retrofit proxy for EgeCalcApi.getUniv from Client, which reads api.url on each
 * call.
 */
package com.selnenor.egecalc.API.APIS;

import com.selnenor.egecalc.API.EgeCalcApi;

public class UniversityApi {
    public static EgeCalcApi.getUniv getApi() {
        return Client.create(EgeCalcApi.getUniv.class);
    }
}
