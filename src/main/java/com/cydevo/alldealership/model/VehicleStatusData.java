/*
 * Holds a vehicle's current status snapshot: map image and attribution, running state, fuel and
 * battery levels, active codes with their icons, and position. Gson fills it from the JSON keys
 * named in @SerializedName, which match the keys TripHistoryData uses for the same values.
 * Parcelable support writes the twelve fields in a fixed order, and the Parcel constructor reads
 * them back in that order when CREATOR rebuilds an instance. The accessors read and write fields
 * without checks.
 */
package com.cydevo.alldealership.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VehicleStatusData implements Parcelable {

    /**
     * Each annotation key decides which JSON value lands in the field below it. Renaming a field
     * is harmless as long as its key is kept unchanged.
     */
    @SerializedName("URLStaticMap")
    private String urlStaticMap;
    @SerializedName("MapAttribution")
    private String mapAttribution;
    @SerializedName("VehicleRunning")
    private String vehicleRunning;
    @SerializedName("VehicleRunningImage")
    private String vehicleRunningImage;
    /**
     * A primitive double, so a missing key leaves it at 0.0, which cannot be told apart from a
     * reported empty tank or flat battery.
     */
    @SerializedName("FuelLevel")
    private double fuelLevel;
    @SerializedName("FuelLevelIcon")
    private String fuelLevelIcon;
    @SerializedName("BatteryLevel")
    private double batteryLevel;
    @SerializedName("BatteryLevelIcon")
    private String batteryLevelIcon;
    @SerializedName("ActiveCodes")
    private String activeCodes;
    @SerializedName("ActiveCodesIcon")
    private String activeCodesIcon;
    /**
     * Latitude and longitude stay strings as delivered, so any numeric work on them needs parsing
     * first.
     */
    @SerializedName("CurrentLatitude")
    private String currentLatitude;
    @SerializedName("CurrentLongitude")
    private String currentLongitude;



    /**
     * Positional constructor in which ten of the twelve parameters are Strings. Passing two of
     * them in swapped order compiles but stores the values in the wrong fields.
     */
    public VehicleStatusData(String urlStaticMap, String mapAttribution, String vehicleRunning,
                             String vehicleRunningImage, double fuelLevel, String fuelLevelIcon,
                             double batteryLevel, String batteryLevelIcon, String activeCodes,
                             String activeCodesIcon, String currentLatitude, String currentLongitude) {
        this.urlStaticMap = urlStaticMap;
        this.mapAttribution = mapAttribution;
        this.vehicleRunning = vehicleRunning;
        this.vehicleRunningImage = vehicleRunningImage;
        this.fuelLevel = fuelLevel;
        this.fuelLevelIcon = fuelLevelIcon;
        this.batteryLevel = batteryLevel;
        this.batteryLevelIcon = batteryLevelIcon;
        this.activeCodes = activeCodes;
        this.activeCodesIcon = activeCodesIcon;
        this.currentLatitude = currentLatitude;
        this.currentLongitude = currentLongitude;
    }

    /**
     * Reads values in exactly the sequence writeToParcel emits, because the parcel carries no
     * field names. For example, batteryLevel is the seventh value read. Adding a field to only one
     * side shifts every later read onto the wrong bytes.
     */
    protected VehicleStatusData(Parcel in) {
        urlStaticMap = in.readString();
        mapAttribution = in.readString();
        vehicleRunning = in.readString();
        vehicleRunningImage = in.readString();
        fuelLevel = in.readDouble();
        fuelLevelIcon = in.readString();
        batteryLevel = in.readDouble();
        batteryLevelIcon = in.readString();
        activeCodes = in.readString();
        activeCodesIcon = in.readString();
        currentLatitude = in.readString();
        currentLongitude = in.readString();
    }

    /**
     * Public static CREATOR that Android locates by name when unmarshalling. createFromParcel
     * delegates to the protected constructor, and newArray allocates a null-filled array of the
     * given size.
     */
    public static final Creator<VehicleStatusData> CREATOR = new Creator<VehicleStatusData>() {
        @Override
        public VehicleStatusData createFromParcel(Parcel in) {
            return new VehicleStatusData(in);
        }

        @Override
        public VehicleStatusData[] newArray(int size) {
            return new VehicleStatusData[size];
        }
    };

    public String getUrlStaticMap() {
        return urlStaticMap;
    }

    public void setUrlStaticMap(String urlStaticMap) {
        this.urlStaticMap = urlStaticMap;
    }

    public String getMapAttribution() {
        return mapAttribution;
    }

    public void setMapAttribution(String mapAttribution) {
        this.mapAttribution = mapAttribution;
    }

    public String getVehicleRunning() {
        return vehicleRunning;
    }

    public void setVehicleRunning(String vehicleRunning) {
        this.vehicleRunning = vehicleRunning;
    }

    public String getVehicleRunningImage() {
        return vehicleRunningImage;
    }

    public void setVehicleRunningImage(String vehicleRunningImage) {
        this.vehicleRunningImage = vehicleRunningImage;
    }

    public double getFuelLevel() {
        return fuelLevel;
    }

    public void setFuelLevel(double fuelLevel) {
        this.fuelLevel = fuelLevel;
    }

    public String getFuelLevelIcon() {
        return fuelLevelIcon;
    }

    public void setFuelLevelIcon(String fuelLevelIcon) {
        this.fuelLevelIcon = fuelLevelIcon;
    }

    public double getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(double batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public String getBatteryLevelIcon() {
        return batteryLevelIcon;
    }

    public void setBatteryLevelIcon(String batteryLevelIcon) {
        this.batteryLevelIcon = batteryLevelIcon;
    }

    public String getActiveCodes() {
        return activeCodes;
    }

    public void setActiveCodes(String activeCodes) {
        this.activeCodes = activeCodes;
    }

    public String getActiveCodesIcon() {
        return activeCodesIcon;
    }

    public void setActiveCodesIcon(String activeCodesIcon) {
        this.activeCodesIcon = activeCodesIcon;
    }

    public String getCurrentLatitude() {
        return currentLatitude;
    }

    public void setCurrentLatitude(String currentLatitude) {
        this.currentLatitude = currentLatitude;
    }

    public String getCurrentLongitude() {
        return currentLongitude;
    }

    public void setCurrentLongitude(String currentLongitude) {
        this.currentLongitude = currentLongitude;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the twelve fields in declaration order, matching the Parcel constructor read for
     * read; flags is ignored. Any new field needs a paired write here and a read there at the same
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(urlStaticMap);
        dest.writeString(mapAttribution);
        dest.writeString(vehicleRunning);
        dest.writeString(vehicleRunningImage);
        dest.writeDouble(fuelLevel);
        dest.writeString(fuelLevelIcon);
        dest.writeDouble(batteryLevel);
        dest.writeString(batteryLevelIcon);
        dest.writeString(activeCodes);
        dest.writeString(activeCodesIcon);
        dest.writeString(currentLatitude);
        dest.writeString(currentLongitude);
    }

}
