/*
 * Returns a new Retrofit proxy for EgeCalcApi.postComm from Client, which reads api.url on each
 * call.
 */
package com.selnenor.egecalc.API.APIS;

import com.selnenor.egecalc.API.EgeCalcApi;

public class CreatCommAPI {
    public static EgeCalcApi.postComm getApi() {
        return Client.create(EgeCalcApi.postComm.class);
    }
}
