package com.norvarix.fastv.vpn.ipaddressapi;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the public address service. The system property "ipify.url",
 * when set, replaces the given base URL, so that the client can be pointed at a server on this
 * machine.
 */
public class APIClient {

    public static Retrofit getRetrofitInstance(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("ipify.url", baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
