/*
 * Gson target for a points reply. The "Items" array fills pointList next to the inherited
 * ResponseModel fields; the getter is named getPointsList while the setter is setPointList.
 */
package com.cydevo.alldealership.modelapi;

import com.google.gson.annotations.SerializedName;
import com.cydevo.alldealership.model.PointsDetailsData;
import com.cydevo.alldealership.model.ResponseModel;

import java.util.ArrayList;

public class GetPointsResponse extends ResponseModel {
    @SerializedName("Items")
    ArrayList<PointsDetailsData> pointList;

    public ArrayList<PointsDetailsData> getPointsList() {
        return pointList;
    }

    public void setPointList(ArrayList<PointsDetailsData> pointList) {
        this.pointList = pointList;
    }
}
