/*
 * Callback that receives an API call's status (1 for success, 0 otherwise), its Retrofit response,
 * the request that produced it and the error body.
 */
package com.cydevo.alldealership.callbacks;

import com.google.gson.JsonObject;

import com.cydevo.alldealership.helpers.UiHelper.ApiRequest;

import retrofit2.Response;

public interface ApiResponseListener {
  void onApiResponse( int status, Response response, ApiRequest requestType, JsonObject errorBody );

}
