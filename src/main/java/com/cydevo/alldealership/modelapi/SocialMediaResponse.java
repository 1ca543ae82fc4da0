/*
 * Gson target for social media entries. It reads the "Items" array into SocialMediaData elements
 * and does not extend ResponseModel.
 */
package com.cydevo.alldealership.modelapi;

import com.google.gson.annotations.SerializedName;
import com.cydevo.alldealership.model.SocialMediaData;

import java.util.ArrayList;

public class SocialMediaResponse {
    @SerializedName("Items")
    ArrayList<SocialMediaData> itemList;

    public ArrayList<SocialMediaData> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<SocialMediaData> itemList) {
        this.itemList = itemList;
    }
}
