/*
 * Builds a Retrofit client on the address from baseUrl(), parses JSON bodies with Gson and returns
 * the generated ApiService. Subclasses change only baseUrl. Each getApiService call builds a fresh
 * client, so a changed property applies from the next call on.
 */
package com.synovo.sufism.controllers;

import com.synovo.sufism.services.ApiService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Builds the ApiService for the app's backend, at the system property api.url. */
public class RestManager {

    public ApiService getApiService() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(ApiService.class);
    }

    String baseUrl() {
        // The value must end in a slash, or Retrofit's baseUrl throws IllegalArgumentException.
        return System.getProperty("api.url", "http://localhost:8080/");
    }
}
