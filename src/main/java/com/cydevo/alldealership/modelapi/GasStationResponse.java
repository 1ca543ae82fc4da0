/*
 * Gson target for a gas station reply. It reads the array under the lowercase key "stations" and,
 * unlike most replies here, does not extend ResponseModel.
 */
package com.cydevo.alldealership.modelapi;

import com.google.gson.annotations.SerializedName;
import com.cydevo.alldealership.model.GasStationData;

import java.util.ArrayList;

public class GasStationResponse {
    @SerializedName("stations")
    ArrayList<GasStationData> stationsList;

    public ArrayList<GasStationData> getStationsList() {
        return stationsList;
    }

    public void setStationsList(ArrayList<GasStationData> stationsList) {
        this.stationsList = stationsList;
    }
}
