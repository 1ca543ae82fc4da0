/*
 * Wraps a response, its type and a message as three strings and makes them Parcelable. Values come
 * from the constructor or a Parcel, and writeToParcel uses the same order the Parcel constructor
 * reads.
 */
package com.cydevo.alldealership.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShareTripData implements Parcelable {

    @SerializedName("response")
    private String response;

    @SerializedName("responseType")
    private String responseType;

    @SerializedName("message")
    private String message;

    /**
     * All three parameters are Strings assigned by position, so call sites must pass them as
     * response, responseType, message.
     */
    public ShareTripData(String response, String responseType, String message) {
        this.response = response;
        this.responseType = responseType;
        this.message = message;
    }

    /**
     * Reads the three strings in write order; any null written comes back as null.
     */
    protected ShareTripData(Parcel in) {
        response = in.readString();
        responseType = in.readString();
        message = in.readString();
    }

    public static final Creator<ShareTripData> CREATOR = new Creator<ShareTripData>() {
        @Override
        public ShareTripData createFromParcel(Parcel in) {
            return new ShareTripData(in);
        }

        @Override
        public ShareTripData[] newArray(int size) {
            return new ShareTripData[size];
        }
    };

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getResponseType() {
        return responseType;
    }

    public void setResponseType(String responseType) {
        this.responseType = responseType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must stay response, responseType, message to match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(response);
        dest.writeString(responseType);
        dest.writeString(message);
    }
}
