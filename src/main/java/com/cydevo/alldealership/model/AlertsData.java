/*
 * Holds one alert entry as Gson reads it from JSON, keyed by the names in each SerializedName
 * annotation, and lets it travel between Android components as a Parcelable. The six string fields
 * are written and read in one fixed order: id, type, title, fired label, fired date, icon. Getters
 * and setters do no checking, so any field may be null.
 */
package com.cydevo.alldealership.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AlertsData  implements Parcelable {
    /**
     * Gson matches on the annotated key, so renaming a Java field does not change which JSON key
     * fills it.
     */
    @SerializedName("AlertID")
    private String alertID;

    @SerializedName("AlertIcon")
    private String alertIcon;

    @SerializedName("AlertType")
    private String alertType;

    @SerializedName("AlertTitle")
    private String alertTitle;

    @SerializedName("AlertFiredLabel")
    private String alertFiredLabel;

    @SerializedName("AlertFiredDate")
    private String alertFiredDate;

    /**
     * alertIcon comes last here, as in the parcel order, not where it is declared; positional
     * callers must follow this order.
     */
    public AlertsData(String alertID, String alertType, String alertTitle, String alertFiredLabel, String alertFiredDate, String alertIcon) {
        this.alertID = alertID;
        this.alertType = alertType;
        this.alertTitle = alertTitle;
        this.alertFiredLabel = alertFiredLabel;
        this.alertFiredDate = alertFiredDate;
        this.alertIcon = alertIcon;
    }

    public String getAlertID() {
        return alertID;
    }

    public void setAlertID(String alertID) {
        this.alertID = alertID;
    }

    public String getAlertIcon() {
        return alertIcon;
    }

    public void setAlertIcon(String alertIcon) {
        this.alertIcon = alertIcon;
    }

    public String getAlertType() {
        return alertType;
    }

    public void setAlertType(String alertType) {
        this.alertType = alertType;
    }

    public String getAlertTitle() {
        return alertTitle;
    }

    public void setAlertTitle(String alertTitle) {
        this.alertTitle = alertTitle;
    }

    public String getAlertFiredLabel() {
        return alertFiredLabel;
    }

    public void setAlertFiredLabel(String alertFiredLabel) {
        this.alertFiredLabel = alertFiredLabel;
    }

    public String getAlertFiredDate() {
        return alertFiredDate;
    }

    public void setAlertFiredDate(String alertFiredDate) {
        this.alertFiredDate = alertFiredDate;
    }

    /**
     * Reads the six strings in the exact order writeToParcel writes them; a new field must be
     * added at the same position in both.
     */
    protected AlertsData(Parcel in) {
        alertID = in.readString();
        alertType = in.readString();
        alertTitle = in.readString();
        alertFiredLabel = in.readString();
        alertFiredDate = in.readString();
        alertIcon = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are parcelled, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(alertID);
        dest.writeString(alertType);
        dest.writeString(alertTitle);
        dest.writeString(alertFiredLabel);
        dest.writeString(alertFiredDate);
        dest.writeString(alertIcon);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<AlertsData> CREATOR = new Parcelable.Creator<AlertsData>() {
        @Override
        public AlertsData createFromParcel(Parcel in) {
            return new AlertsData(in);
        }

        @Override
        public AlertsData[] newArray(int size) {
            return new AlertsData[size];
        }
    };
}
