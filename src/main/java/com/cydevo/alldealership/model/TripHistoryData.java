/*
 * Carries one trip record between the JSON layer and Android screens. Gson fills the fifteen
 * fields from the JSON keys named in the @SerializedName annotations. The Parcelable half lets an
 * instance travel in an Intent or Bundle: writeToParcel flattens the fields in a fixed order, and
 * CREATOR rebuilds a copy through the Parcel constructor, which reads them back in that same
 * order. The getters and setters expose every field as plain mutable state with no checks.
 */
package com.cydevo.alldealership.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TripHistoryData implements Parcelable {

    /**
     * Gson matches each field by the annotation's key, not by the field name. A field can be
     * renamed freely, but editing a key string stops that value from being filled.
     */
    @SerializedName("TripTitle")
    private String tripTitle;
    @SerializedName("URLStaticMap")
    private String urlStaticMap;
    @SerializedName("Tags")
    private String tags;
    @SerializedName("MapAttribution")
    private String mapAttribution;
    @SerializedName("VehicleRunning")
    private String vehicleRunning;
    @SerializedName("VehicleRunningImage")
    private String vehicleRunningImage;
    /**
     * Fuel and battery levels are the only primitive fields. When Gson finds no matching key they
     * stay at 0.0, which reads the same as a genuinely empty level.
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
     * Coordinates are kept as the strings received, so any map or distance use has to parse them
     * to numbers first.
     */
    @SerializedName("CurrentLatitude")
    private String currentLatitude;
    @SerializedName("CurrentLongitude")
    private String currentLongitude;
    @SerializedName("TripID")
    private String tripID;

    /**
     * Assigns the fields in the order they are declared. Many neighbouring parameters are Strings,
     * so a swapped argument still compiles and lands in the wrong field; callers must follow this
     * order exactly.
     */
    public TripHistoryData(String tripTitle, String urlStaticMap, String tags, String mapAttribution,
                           String vehicleRunning, String vehicleRunningImage,
                           double fuelLevel, String fuelLevelIcon, double batteryLevel, String batteryLevelIcon,
                           String activeCodes, String activeCodesIcon, String currentLatitude,
                           String currentLongitude, String tripID) {
        this.tripTitle = tripTitle;
        this.urlStaticMap = urlStaticMap;
        this.tags = tags;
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
        this.tripID = tripID;
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them, since
     * a Parcel keeps no field names. For example, fuelLevel is the seventh value read. If a string
     * were added before it on only one side, readDouble would consume bytes meant for another
     * field and every later read would shift.
     */
    protected TripHistoryData(Parcel in) {
        tripTitle = in.readString();
        urlStaticMap = in.readString();
        tags = in.readString();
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
        tripID = in.readString();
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
     * Returns the same static CREATOR that the platform already finds by field name; it adds no
     * behaviour of its own.
     */
    public static Creator<TripHistoryData> getCREATOR() {
        return CREATOR;
    }

    /**
     * Android unmarshalling looks up this public static field named CREATOR. createFromParcel
     * hands the parcel to the protected constructor, and newArray returns an array of the
     * requested size with every slot null.
     */
    public static final Creator<TripHistoryData> CREATOR = new Creator<TripHistoryData>() {
        @Override
        public TripHistoryData createFromParcel(Parcel in) {
            return new TripHistoryData(in);
        }

        @Override
        public TripHistoryData[] newArray(int size) {
            return new TripHistoryData[size];
        }
    };

    public String getTripTitle() {
        return tripTitle;
    }

    public void setTripTitle(String tripTitle) {
        this.tripTitle = tripTitle;
    }

    public String getUrlStaticMap() {
        return urlStaticMap;
    }

    public void setUrlStaticMap(String urlStaticMap) {
        this.urlStaticMap = urlStaticMap;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getMapAttribution() {
        return mapAttribution;
    }

    public void setMapAttribution(String mapAttribution) {
        this.mapAttribution = mapAttribution;
    }

    public String getTripID() {
        return tripID;
    }

    public void setTripID(String tripID) {
        this.tripID = tripID;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields one by one in the order the Parcel constructor reads them; flags is not
     * used. A new field needs a matching write here and a read there at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tripTitle);
        dest.writeString(urlStaticMap);
        dest.writeString(tags);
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
        dest.writeString(tripID);
    }
}
