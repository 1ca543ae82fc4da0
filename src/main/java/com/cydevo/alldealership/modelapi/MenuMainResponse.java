/*
 * Gson target for the main menu. It holds three ItemData arrays read from "BottomItems",
 * "CenterItems" and "Items". The center list can arrive either as one flat list or as per-dealer
 * groups, and the getter resolves which group applies using the global AppState.selectedItem.
 */
package com.cydevo.alldealership.modelapi;

import com.google.gson.annotations.SerializedName;
import com.cydevo.alldealership.activities.AppState;
import com.cydevo.alldealership.model.ItemData;

import java.util.ArrayList;

public class MenuMainResponse {

    @SerializedName("BottomItems")
    ArrayList<ItemData> bottomItemList;
    @SerializedName("CenterItems")
    ArrayList<ItemData> centerItemList;
    @SerializedName("Items")
    ArrayList<ItemData> menuItemList;

    /**
     * If the first center entry has a null or empty dlfId, the list is treated as flat and
     * returned whole. Otherwise each entry is a dealer group, and the group whose dlfId equals the
     * selected item's supplies its own nested center list. Example: groups "A" and "B" with "B"
     * selected return B's nested list. An empty list, or no match, returns the raw list.
     */
    public ArrayList<ItemData> getCenterItemList() {
        if (centerItemList.size() > 0) {
            ItemData item = centerItemList.get(0);
            if (item.getDlfId() == null || item.getDlfId().isEmpty()) {
                return centerItemList;
            } else {
                for (int i = 0; i < centerItemList.size(); i++) {
                    ItemData dealerItem = centerItemList.get(i);
                    if (AppState.selectedItem.getDlfId().equals(dealerItem.getDlfId())) {
                        return dealerItem.getCenterItemList();
                    }
                }
            }
        }
        return centerItemList;
    }

    public void setCenterItemList(ArrayList<ItemData> centerItemList) {
        this.centerItemList = centerItemList;
    }

    public ArrayList<ItemData> getMenuItemList() {
        return menuItemList;
    }

    public void setMenuItemList(ArrayList<ItemData> menuItemList) {
        this.menuItemList = menuItemList;
    }
}
