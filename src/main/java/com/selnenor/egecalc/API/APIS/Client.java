package com.selnenor.egecalc.API.APIS;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit behind every API: the server's address is the system property api.url.
 */
class Client {
    static <T> T create(Class<T> api) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.url", "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(api);
    }
}
