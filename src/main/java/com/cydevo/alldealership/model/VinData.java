/*
 * Reply of the VIN lookup: status 1 when the VIN was decoded, then make, model and year.
 */
package com.cydevo.alldealership.model;

import com.google.gson.annotations.SerializedName;

public class VinData {

    @SerializedName("Status")
    private int status;
    @SerializedName("Make")
    private String make;
    @SerializedName("Model")
    private String model;
    @SerializedName("Year")
    private String year;

    public int getStatus() {
        return status;
    }

    public String getMake() {
        return make;
    }

    public String getModel() {
        return model;
    }

    public String getYear() {
        return year;
    }
}
