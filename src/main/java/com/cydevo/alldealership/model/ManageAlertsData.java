/*
 * Carries one alert record as seven strings (identifier, type, value, display label, activation
 * date and coordinates) and makes it Parcelable. Values come either from the seven-argument
 * constructor or from a Parcel. writeToParcel emits them in the same order the Parcel constructor
 * reads them, so the two methods must change together.
 */
package com.cydevo.alldealership.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ManageAlertsData implements Parcelable {

    /**
     * Every field, including the date and coordinates, is kept as a String; any numeric or date
     * parsing is left to callers.
     */
    @SerializedName("AlertID")
    private String alertID;

    @SerializedName("AlertType")
    private String alertType;

    @SerializedName("AlertValue")
    private String alertValue;

    @SerializedName("AlertValueLabel")
    private String alertValueLabel;

    @SerializedName("AlertActiveDate")
    private String alertActiveDate;

    @SerializedName("Latitude")
    private String latitude;

    @SerializedName("Longitude")
    private String longitude;

    /**
     * Arguments are assigned by position. Because all seven are Strings, swapping two at a call
     * site compiles but puts values into the wrong fields.
     */
    public ManageAlertsData(String alertID, String alertType, String alertValue, String alertValueLabel, String alertActiveDate, String latitude, String longitude) {
        this.alertID = alertID;
        this.alertType = alertType;
        this.alertValue = alertValue;
        this.alertValueLabel = alertValueLabel;
        this.alertActiveDate = alertActiveDate;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Reads seven strings in the order writeToParcel writes them; a null written there is read
     * back as null.
     */
    protected ManageAlertsData(Parcel in) {
        alertID = in.readString();
        alertType = in.readString();
        alertValue = in.readString();
        alertValueLabel = in.readString();
        alertActiveDate = in.readString();
        latitude = in.readString();
        longitude = in.readString();
    }

    public static final Creator<ManageAlertsData> CREATOR = new Creator<ManageAlertsData>() {
        @Override
        public ManageAlertsData createFromParcel(Parcel in) {
            return new ManageAlertsData(in);
        }

        @Override
        public ManageAlertsData[] newArray(int size) {
            return new ManageAlertsData[size];
        }
    };

    public String getAlertID() {
        return alertID;
    }

    public void setAlertID(String alertID) {
        this.alertID = alertID;
    }

    public String getAlertType() {
        return alertType;
    }

    public void setAlertType(String alertType) {
        this.alertType = alertType;
    }

    public String getAlertValue() {
        return alertValue;
    }

    public void setAlertValue(String alertValue) {
        this.alertValue = alertValue;
    }

    public String getAlertValueLabel() {
        return alertValueLabel;
    }

    public void setAlertValueLabel(String alertValueLabel) {
        this.alertValueLabel = alertValueLabel;
    }

    public String getAlertActiveDate() {
        return alertActiveDate;
    }

    public void setAlertActiveDate(String alertActiveDate) {
        this.alertActiveDate = alertActiveDate;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes alertID through longitude in the order the Parcel constructor reads them. If a field
     * were inserted on only one side, every later value would shift; latitude, for example, would
     * land in alertActiveDate.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(alertID);
        dest.writeString(alertType);
        dest.writeString(alertValue);
        dest.writeString(alertValueLabel);
        dest.writeString(alertActiveDate);
        dest.writeString(latitude);
        dest.writeString(longitude);
    }
}
