/*
 * Returns a new Retrofit proxy for EgeCalcApi.getSpec from Client, which reads api.url on each
 * call.
 */
package com.selnenor.egecalc.API.APIS;

import com.selnenor.egecalc.API.EgeCalcApi;

public class SpecialAPI {
    public static EgeCalcApi.getSpec getApi() {
        return Client.create(EgeCalcApi.getSpec.class);
    }
}
