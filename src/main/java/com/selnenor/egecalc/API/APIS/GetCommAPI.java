/*
 * Returns a new Retrofit proxy for EgeCalcApi.getComm from Client, which reads api.url on each
 * call.
 */
package com.selnenor.egecalc.API.APIS;

import com.selnenor.egecalc.API.EgeCalcApi;

public class GetCommAPI {
    public static EgeCalcApi.getComm getApi() {
        return Client.create(EgeCalcApi.getComm.class);
    }
}
