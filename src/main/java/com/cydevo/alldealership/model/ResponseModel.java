/*
 * Gson maps the reply's keys onto these read-only fields. The JSON key response lands in status,
 * so getStatus returns it, and any key absent from the reply stays null.
 */
package com.cydevo.alldealership.model;

import com.google.gson.annotations.SerializedName;

/**
 * Fields every server reply carries; the response classes in modelapi add their "Items".
 */
public class ResponseModel {

    @SerializedName("response")
    private String status;

    @SerializedName("responseType")
    private String responseType;

    @SerializedName("message")
    private String message;

    @SerializedName("header")
    private String header;

    public String getStatus() {
        return status;
    }

    public String getResponseType() {
        return responseType;
    }

    public String getMessage() {
        return message;
    }

    public String getHeader() {
        return header;
    }
}
