/*
 * Gson target for service history. It reads the "Items" array into ServiceHistoryData elements and
 * does not extend ResponseModel.
 */
package com.cydevo.alldealership.modelapi;

import com.google.gson.annotations.SerializedName;
import com.cydevo.alldealership.model.ServiceHistoryData;

import java.util.ArrayList;

public class ServiceHistoryResponse {

    @SerializedName("Items")
    ArrayList<ServiceHistoryData> itemList;

    public ArrayList<ServiceHistoryData> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<ServiceHistoryData> itemList) {
        this.itemList = itemList;
    }
}
