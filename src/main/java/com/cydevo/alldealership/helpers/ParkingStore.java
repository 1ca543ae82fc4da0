package com.cydevo.alldealership.helpers;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.cydevo.alldealership.model.ScannerData;
import com.cydevo.alldealership.prefs.PreferenceStore;

import java.util.ArrayList;

// This class is for maintaining parking address, images and scanner list.
public class ParkingStore {

    /**
     * Parking values are stored as plain strings under separate keys, and each getter returns null
     * until its setter has been called.
     */
    public static void setParkingAddress(Context context, String parkingAddress) {
        PreferenceStore.putValue(context, "PARKING_ADDRESS", parkingAddress, PreferenceStore.ValueType.STRING);
    }

    public static String getParkingAddress(Context context) {
        return (String) PreferenceStore.getValue(context, "PARKING_ADDRESS", null, PreferenceStore.ValueType.STRING);
    }

    /**
     * Latitude and longitude are kept as strings, so callers must parse them and handle null.
     */
    public static void setParkingLat(Context context, String parkingLat) {
        PreferenceStore.putValue(context, "PARKING_LAT", parkingLat, PreferenceStore.ValueType.STRING);
    }

    public static String getParkingLat(Context context) {
        return (String) PreferenceStore.getValue(context, "PARKING_LAT", null, PreferenceStore.ValueType.STRING);
    }

    public static void setParkingLng(Context context, String parkingLng) {
        PreferenceStore.putValue(context, "PARKING_LNG", parkingLng, PreferenceStore.ValueType.STRING);
    }

    public static String getParkingLng(Context context) {
        return (String) PreferenceStore.getValue(context, "PARKING_LNG", null, PreferenceStore.ValueType.STRING);
    }

    public static void setParkingImage(Context context, String parkingImage) {
        PreferenceStore.putValue(context, "PARKING_IMAGE", parkingImage, PreferenceStore.ValueType.STRING);
    }

    public static String getParkingImage(Context context) {
        return (String) PreferenceStore.getValue(context, "PARKING_IMAGE", null, PreferenceStore.ValueType.STRING);
    }

    public static void setParkingText(Context context, String parkingText) {
        PreferenceStore.putValue(context, "PARKING_TEXT", parkingText, PreferenceStore.ValueType.STRING);
    }

    public static String getParkingText(Context context) {
        return (String) PreferenceStore.getValue(context, "PARKING_TEXT", null, PreferenceStore.ValueType.STRING);
    }

    /**
     * This method is for retrieving all scanner list data upon un-serializing string stored in SharedPrefs.
     *
     * @param context Context for access PreferenceStore methods.
     * @return List of favorite scanners stored in the PreferenceStore object with key SCANNER_FAV_LIST, or {@code null}.
     */
    public static ArrayList<ScannerData> getScannerFavorites(Context context) {
        String scannersList = (String) PreferenceStore.getValue(context, "SCANNER_FAV_LIST", null, PreferenceStore.ValueType.STRING);
        if (scannersList != null) {
            return new Gson().fromJson(scannersList, new TypeToken<ArrayList<ScannerData>>() {
            }.getType());
        }
        return null;
    }

    /**
     * This method is for checking if a scanner is in favorite list.
     *
     * @param context Context for access PreferenceStore methods.
     * @param data    Scanner object to check if it's in favorite list.
     * @return {@code true} is available in favorites, {@code false} if not available in favorites list.
     */
    public static boolean isScannerFavorite(Context context, ScannerData data) {
        ArrayList<ScannerData> scannerList = ParkingStore.getScannerFavorites(context);
        // Favorites are matched by URL, ignoring case; a null data or a null URL always counts as
        // not a favorite.
        if (ListUtils.isNotEmpty(scannerList) && data != null && data.getUrl() != null) {
            for (ScannerData scannerData : scannerList) {
                if (data.getUrl().equalsIgnoreCase(scannerData.getUrl())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * This method will add a scanner to existing list of favorites.
     *
     * @param context Context for access PreferenceStore methods.
     * @param data    Scanner object to add into favorite list.
     */
    public static void addScannerFavorite(Context context, ScannerData data) {
        // A null scanner or a null URL is ignored, so every stored favorite has a URL.
        if (data != null && data.getUrl() != null) {
            ArrayList<ScannerData> scannerList = ParkingStore.getScannerFavorites(context);
            if (scannerList == null) {
                scannerList = new ArrayList<>();
            }
            for (ScannerData scannerData : scannerList) {
                if (data.getUrl().equalsIgnoreCase(scannerData.getUrl())) {
                    // A URL already present, ignoring case, is not added again, which keeps the
                    // favorites list free of duplicates.
                    return;
                }
            }
            scannerList.add(data);
            PreferenceStore.putValue(context, "SCANNER_FAV_LIST", new Gson().toJson(scannerList), PreferenceStore.ValueType.STRING);
        }
    }

    /**
     * This method will remove a scanner from existing list of favorites.
     *
     * @param context Context for access PreferenceStore methods.
     * @param data    Scanner object to remove from favorite list.
     */
    public static void removeScannerFavorite(Context context, ScannerData data) {
        ArrayList<ScannerData> scannerList = ParkingStore.getScannerFavorites(context);
        if (ListUtils.isNotEmpty(scannerList)) {
            for (ScannerData scannerData : scannerList) {
                // Unlike the add method, this does not check data or its URL for null, so a null
                // value throws here.
                if (data.getUrl().equalsIgnoreCase(scannerData.getUrl())) {
                    // Removing during the for-each loop works only because the method returns
                    // right after, before the iterator is used again.
                    scannerList.remove(scannerData);
                    PreferenceStore.putValue(context, "SCANNER_FAV_LIST", new Gson().toJson(scannerList), PreferenceStore.ValueType.STRING);
                    return;
                }
            }
        }
    }

}
