/*
 * Gson reply model for the vehicle status request, adding the JSON "Items" array as
 * VehicleStatusData entries to the fields inherited from ResponseModel.
 */
package com.cydevo.alldealership.modelapi;

import com.google.gson.annotations.SerializedName;
import com.cydevo.alldealership.model.ResponseModel;
import com.cydevo.alldealership.model.VehicleStatusData;

import java.util.ArrayList;

public class VehicleStatusResponse extends ResponseModel {
    /**
     * Stays null when a reply carries no "Items" key, because Gson leaves absent fields unset.
     */
    @SerializedName("Items")
    ArrayList<VehicleStatusData> vehicleStatusList;

    public ArrayList<VehicleStatusData> getVehicleStatusList() {
        return vehicleStatusList;
    }
}
