/*
 * Models one map point with an id, longitude, latitude, title and icon, plus "Hole" and "Pin"
 * lists of the same type, so the parsed JSON forms a tree. Gson fills it by the SerializedName
 * keys, and the Parcelable code writes both child lists first, each element through CREATOR, then
 * the scalar fields. Writing and reading must keep the same order: lists, id, lat, lon, title,
 * icon.
 */
package com.cydevo.alldealership.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HolesBelmarData implements Parcelable {
        @SerializedName("ID")
        private int id;

        @SerializedName("lon")
        private Double lon;

        @SerializedName("lat")
        private Double lat;

        @SerializedName("title")
        private String title;

        @SerializedName("icon")
        private String icon;

        /**
         * Children of the same type from the "Hole" and "Pin" keys; Gson builds them recursively,
         * and a missing key leaves the list null.
         */
        @SerializedName("Hole")
        ArrayList<HolesBelmarData> hole;

        @SerializedName("Pin")
        ArrayList<HolesBelmarData> pin;

    /**
     * Takes lon before lat, the reverse of the parcel order; positional callers must not swap
     * them.
     */
    public HolesBelmarData(int id, Double lon, Double lat, String title, String icon) {
        this.id = id;
        this.lon = lon;
        this.lat = lat;
        this.title = title;
        this.icon = icon;
    }

    public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Double getLon() {
            return lon;
        }

        public void setLon(Double lon) {
            this.lon = lon;
        }

        public Double getLat() {
            return lat;
        }

        public void setLat(Double lat) {
            this.lat = lat;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

    public ArrayList<HolesBelmarData> getHole() {
        return hole;
    }

    public void setHole(ArrayList<HolesBelmarData> hole) {
        this.hole = hole;
    }

    public ArrayList<HolesBelmarData> getPin() {
        return pin;
    }

    public void setPin(ArrayList<HolesBelmarData> pin) {
        this.pin = pin;
    }


    /**
     * Reads in writeToParcel's order: both lists first, each element rebuilt through CREATOR, then
     * id, lat, lon, title, icon.
     */
    protected HolesBelmarData(Parcel in) {
        hole = in.createTypedArrayList(HolesBelmarData.CREATOR);
        pin = in.createTypedArrayList(HolesBelmarData.CREATOR);
        id = in.readInt();
        lat = in.readDouble();
        lon = in.readDouble();
        title = in.readString();
        icon = in.readString();
    }

    public static final Creator<HolesBelmarData> CREATOR = new Creator<HolesBelmarData>() {
        @Override
        public HolesBelmarData createFromParcel(Parcel in) {
            return new HolesBelmarData(in);
        }

        @Override
        public HolesBelmarData[] newArray(int size) {
            return new HolesBelmarData[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a length marker and comes back null; lat and lon must be
        // non-null here, because writeDouble unboxes them.
        dest.writeTypedList(hole);
        dest.writeTypedList(pin);
        dest.writeInt(id);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        dest.writeString(title);
        dest.writeString(icon);

    }
}
