/*
 * Gson target for trip history. The "Items" array becomes a list of Parcelable TripHistoryData
 * records next to any fields inherited from ResponseModel.
 */
package com.cydevo.alldealership.modelapi;

import com.google.gson.annotations.SerializedName;
import com.cydevo.alldealership.model.ResponseModel;
import com.cydevo.alldealership.model.TripHistoryData;

import java.util.ArrayList;

public class TripHistoryResponse extends ResponseModel {

    @SerializedName("Items")
    ArrayList<TripHistoryData> tripHistoryList;

    public ArrayList<TripHistoryData> getTripHistoryList() {
        return tripHistoryList;
    }

    public void setTripHistoryList(ArrayList<TripHistoryData> tripHistoryList) {
        this.tripHistoryList = tripHistoryList;
    }
}
