package com.cydevo.alldealership.modelapi;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The update check file: "Items" with the version number of the downloadable content first.
 */
public class CheckUpdateResponse {

    @SerializedName("Items")
    ArrayList<UpdateItem> itemList;

    public ArrayList<UpdateItem> getItemList() {
        return itemList;
    }

    public static class UpdateItem {
        @SerializedName("VERSION_NUMBER")
        String versionNumber;

        public String getVersionNumber() {
            return versionNumber;
        }
    }
}
