/*
 * Gson target for a share-trip reply. The "Items" array becomes shareTripList beside any inherited
 * ResponseModel fields, and the list is returned and replaced without copying.
 */
package com.cydevo.alldealership.modelapi;

import com.google.gson.annotations.SerializedName;
import com.cydevo.alldealership.model.ResponseModel;
import com.cydevo.alldealership.model.ShareTripData;

import java.util.ArrayList;

public class ShareTripResponse extends ResponseModel {
    @SerializedName("Items")
    ArrayList<ShareTripData> shareTripList;

    public ArrayList<ShareTripData> getShareTripList() {
        return shareTripList;
    }

    public void setShareTripList(ArrayList<ShareTripData> shareTripList) {
        this.shareTripList = shareTripList;
    }
}
