/*
 * Gson target for a manage-alerts reply. The "Items" array becomes manageAlert, next to any fields
 * inherited from ResponseModel, and the list is passed through unchanged.
 */
package com.cydevo.alldealership.modelapi;

import com.google.gson.annotations.SerializedName;
import com.cydevo.alldealership.model.ManageAlertsData;
import com.cydevo.alldealership.model.ResponseModel;

import java.util.ArrayList;

public class ManageAlertsResponse extends ResponseModel {
    @SerializedName("Items")
    ArrayList<ManageAlertsData> manageAlert;

    public ArrayList<ManageAlertsData> getManageAlert() {
        return manageAlert;
    }

    public void setManageAlert(ArrayList<ManageAlertsData> manageAlert) {
        this.manageAlert = manageAlert;
    }
}
