/*
 * Keeps all alerts as a single Gson-encoded JSON array string in shared preferences under
 * "ALERT_LIST". Saving adds to what is there: saveAlerts reads the stored list, appends it to the
 * caller's list and writes the combined list back, so newer alerts come first.
 */
package com.cydevo.alldealership.helpers;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydevo.alldealership.model.AlertsData;
import com.cydevo.alldealership.prefs.PreferenceStore;

import java.util.ArrayList;

public class AlertsStorage {

    public static ArrayList<AlertsData> getAlerts(Context context) {
        String jString = (String) PreferenceStore.getValue(context, "ALERT_LIST", null, PreferenceStore.ValueType.STRING);
        // Returns null, not an empty list, when nothing has been stored yet.
        if (jString != null)
            return new Gson().fromJson(jString, new TypeToken<ArrayList<AlertsData>>() {
            }.getType());
        else return null;
    }

    public static void saveAlerts(Context context, ArrayList<AlertsData> alerts) {
        ArrayList<AlertsData> previousAlert = getAlerts(context);
        if (ListUtils.isNotEmpty(previousAlert)) {
            alerts.addAll(previousAlert);
        }
        PreferenceStore.putValue(context, "ALERT_LIST", new Gson().toJson(alerts), PreferenceStore.ValueType.STRING);
    }
}
