/*
 * Keeps the whole trip list as one Gson JSON string under the TRIP_HISTORY_LIST preference.
 * getTripHistory returns null when nothing is stored, so callers must handle null.
 */
package com.cydevo.alldealership.helpers;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydevo.alldealership.model.TripHistoryData;
import com.cydevo.alldealership.prefs.PreferenceStore;

import java.util.ArrayList;

public class TripHistoryStore {

    public static ArrayList<TripHistoryData> getTripHistory(Context context) {
        // Null default means "no list saved yet"; an empty string also gives null.
        String jString = (String) PreferenceStore.getValue(context, "TRIP_HISTORY_LIST", null, PreferenceStore.ValueType.STRING);
        if (jString != null)
            return new Gson().fromJson(jString, new TypeToken<ArrayList<TripHistoryData>>() {
            }.getType());
        else return null;
    }

    public static void saveTripHistory(Context context, ArrayList<TripHistoryData> tripHistory) {
        // Each save replaces the stored list entirely. A null list is written as JSON null and
        // reads back as null.
        PreferenceStore.putValue(context, "TRIP_HISTORY_LIST", new Gson().toJson(tripHistory), PreferenceStore.ValueType.STRING);
    }
}
