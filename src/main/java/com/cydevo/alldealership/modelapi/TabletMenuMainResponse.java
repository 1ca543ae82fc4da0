/*
 * Gson target for the tablet menu, holding five ItemData arrays: cards, actions, items, top items
 * and center items. The top and center lists can each arrive flat or grouped per dealer. Their
 * getters pick the group matching the global AppState.selectedItem, so its value at call time
 * decides what they return. The other lists are returned exactly as parsed.
 */
package com.cydevo.alldealership.modelapi;

import com.google.gson.annotations.SerializedName;
import com.cydevo.alldealership.activities.AppState;
import com.cydevo.alldealership.model.ItemData;

import java.util.ArrayList;

public class TabletMenuMainResponse {
    @SerializedName("Cards")
    ArrayList<ItemData> cardList;
    @SerializedName("Actions")
    ArrayList<ItemData> tabActions;
    @SerializedName("Items")
    ArrayList<ItemData> menuItemList;
    @SerializedName("topItems")
    ArrayList<ItemData> topItemList;
    @SerializedName("CenterItems")
    ArrayList<ItemData> centerItemList;

    /**
     * A first entry with a null or empty dlfId marks the list as flat, so it is returned whole.
     * Otherwise the loop finds the entry whose dlfId equals the selected item's and returns that
     * entry's nested top list. For example, with groups "X" and "Y" and "X" selected, X's own top
     * list is returned. An empty list, or no match, falls through to the raw list.
     */
    public ArrayList<ItemData> getTopItemList() {
        if (topItemList.size() > 0) {
            ItemData item = topItemList.get(0);
            if (item.getDlfId() == null || item.getDlfId().isEmpty()) {
                return topItemList;
            } else {
                for (int i = 0; i < topItemList.size(); i++) {
                    ItemData dealerItem = topItemList.get(i);
                    if (AppState.selectedItem.getDlfId().equals(dealerItem.getDlfId())) {
                        return dealerItem.getTopItemList();
                    }
                }
            }
        }
        return topItemList;
    }

    /**
     * Uses the same flat-or-grouped rule as getTopItemList but on the center list, returning the
     * matching dealer entry's nested center list. When there is no match, the raw list is
     * returned.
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

    public void setTopItemList(ArrayList<ItemData> topItemList) {
        this.topItemList = topItemList;
    }

    public void setCenterItemList(ArrayList<ItemData> centerItemList) {
        this.centerItemList = centerItemList;
    }

    public ArrayList<ItemData> getCardList() {
        return cardList;
    }

    public void setCardList(ArrayList<ItemData> cardList) {
        this.cardList = cardList;
    }

    public ArrayList<ItemData> getTabActions() {
        return tabActions;
    }

    public void setTabActions(ArrayList<ItemData> tabActions) {
        this.tabActions = tabActions;
    }

    public ArrayList<ItemData> getMenuItemList() {
        return menuItemList;
    }

    public void setMenuItemList(ArrayList<ItemData> menuItemList) {
        this.menuItemList = menuItemList;
    }
}
