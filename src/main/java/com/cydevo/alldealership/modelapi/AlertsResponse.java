/*
 * Gson target for an alerts reply. The JSON array under "Items" becomes alertList, alongside any
 * fields inherited from ResponseModel, and the list is returned and replaced as is.
 */
package com.cydevo.alldealership.modelapi;

import com.google.gson.annotations.SerializedName;
import com.cydevo.alldealership.model.AlertsData;
import com.cydevo.alldealership.model.ResponseModel;

import java.util.ArrayList;

public class AlertsResponse extends ResponseModel {
    @SerializedName("Items")
    ArrayList<AlertsData> alertList;

    public ArrayList<AlertsData> getAlertList() {
        return alertList;
    }

    public void setAlertList(ArrayList<AlertsData> alertList) {
        this.alertList = alertList;
    }
}
