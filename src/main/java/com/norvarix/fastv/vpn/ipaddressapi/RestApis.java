/*
 * Retrofit interface whose single GET call maps the root response to ApiResponse.
 */
package com.norvarix.fastv.vpn.ipaddressapi;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RestApis {

    /**
     * The format argument is appended as the "format" query parameter.
     */
    @GET("/")
    Call<ApiResponse> requestip(@Query("format") String format);
}
