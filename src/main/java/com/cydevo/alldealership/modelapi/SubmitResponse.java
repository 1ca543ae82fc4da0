/*
 * Gson target for a submit reply made of three strings read from "response", "message" and
 * "Items". Here "Items" is a plain string, not a list. The class has no setters, so values change
 * only through construction or deserialization.
 */
package com.cydevo.alldealership.modelapi;

import com.google.gson.annotations.SerializedName;

public class SubmitResponse {
    @SerializedName("response")
    private String response;
    @SerializedName("message")
    private String message;
    @SerializedName("Items")
    private String items;

    public SubmitResponse(String response, String message, String items) {
        this.response = response;
        this.message = message;
        this.items = items;
    }

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public String getItems() {
        return items;
    }
}
