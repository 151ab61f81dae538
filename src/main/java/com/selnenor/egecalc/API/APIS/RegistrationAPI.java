/*
 * Returns a new Retrofit proxy for EgeCalcApi.postUser from Client, which reads api.url on each
 * call.
 */
package com.selnenor.egecalc.API.APIS;

import com.selnenor.egecalc.API.EgeCalcApi;

public class RegistrationAPI {
    public static EgeCalcApi.postUser getApi() {
        return Client.create(EgeCalcApi.postUser.class);
    }
}
