/*
 * Callback that receives an API call's number, its Retrofit response, the request that produced it
 * and a body object.
 */
package com.cydevo.alldealership.callbacks;

import com.google.gson.JsonObject;

import com.cydevo.alldealership.helpers.UiHelper.ApiRequest;

import retrofit2.Response;

public interface ApiResponseListener {
  void onApiResponse( int apiNumber, Response response, ApiRequest data, JsonObject bodyObject );

}
