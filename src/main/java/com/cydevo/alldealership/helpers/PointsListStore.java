package com.cydevo.alldealership.helpers;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.cydevo.alldealership.model.PointsDetailsData;
import com.cydevo.alldealership.prefs.PreferenceStore;

import java.util.ArrayList;

// This class is for saving and reading points objects.
public class PointsListStore {


    /**
     * This method is for retrieving points list data upon un-serializing string stored in SharedPrefs.
     *
     * @param context Context for access PreferenceStore methods.
     * @return List of points stored in the PreferenceStore object with key MY_POINT_LIST, or {@code null}.
     */
    public static ArrayList<PointsDetailsData> getPointsList(Context context) {
        String pointsStr = (String) PreferenceStore.getValue(context, "MY_POINT_LIST", null, PreferenceStore.ValueType.STRING);
        if (pointsStr != null) {
            return new Gson().fromJson(pointsStr, new TypeToken<ArrayList<PointsDetailsData>>() {
            }.getType());
        }
        return null;
    }

    /**
     * This method is for appending new point objects to existing points list.
     *
     * @param context Context for access PreferenceStore methods.
     * @param points  List of point objects that needs to be appended to saved points list.
     */
    public static void appendPoints(Context context, ArrayList<PointsDetailsData> points) {
        // The given list is changed in place, with saved points placed after the new ones and no
        // duplicate check.
        ArrayList<PointsDetailsData> savedPoints = PointsListStore.getPointsList(context);
        if (ListUtils.isNotEmpty(savedPoints))
            points.addAll(savedPoints);
        PreferenceStore.putValue(context, "MY_POINT_LIST", new Gson().toJson(points), PreferenceStore.ValueType.STRING);
    }

}
