package com.cydevo.alldealership.model;

import com.google.gson.annotations.SerializedName;

/**
 * Fields every server reply carries; the response classes in modelapi add their "Items".
 */
public class ResponseModel {

    @SerializedName("response")
    private String status;

    @SerializedName("responseType")
    private String responsetype;

    @SerializedName("message")
    private String message;

    @SerializedName("header")
    private String header;

    public String getStatus() {
        return status;
    }

    public String getResponsetype() {
        return responsetype;
    }

    public String getMessage() {
        return message;
    }

    public String getHeader() {
        return header;
    }
}
