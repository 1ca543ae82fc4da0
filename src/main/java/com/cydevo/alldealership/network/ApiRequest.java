package com.cydevo.alldealership.network;

import com.cydevo.alldealership.callbacks.ApiResponseListener;
import com.cydevo.alldealership.helpers.UiHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs a Retrofit call in the background and reports it to the listener under the given request
 * name: 1 for an HTTP success with a body, 0 for anything else (then the response may be null and
 * the error body, when it is a JSON object, comes as the last argument).
 */
public class ApiRequest {

    public ApiRequest() {
    }

    public <T> void execute(Call<T> call, Object extra, final UiHelper.ApiRequest requestType, final ApiResponseListener listener) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful() && response.body() != null) {
                    listener.onApiResponse(1, response, requestType, null);
                } else {
                    listener.onApiResponse(0, response, requestType, parseError(response));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                t.printStackTrace();
                listener.onApiResponse(0, null, requestType, null);
            }
        });
    }

    private static JsonObject parseError(Response<?> response) {
        try {
            return new JsonParser().parse(response.errorBody().string()).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }
}
