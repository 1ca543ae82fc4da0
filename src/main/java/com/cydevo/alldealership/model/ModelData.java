/*
 * Holds one model's title, detail text and sort order and makes them Parcelable. MakesData reads
 * and writes whole lists of these through CREATOR.
 */
package com.cydevo.alldealership.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelData implements Parcelable {
    @SerializedName("Title")
    private String title;
    @SerializedName("DetailText")
    private String detailText;
    @SerializedName("SortOrder")
    private int sortOrder;

    /**
     * No public constructor exists, so code outside the package and subclasses gets instances only
     * through CREATOR. The constructor reads two strings and then an int, matching writeToParcel.
     */
    protected ModelData(Parcel in) {
        title = in.readString();
        detailText = in.readString();
        sortOrder = in.readInt();
    }

    public static final Creator<ModelData> CREATOR = new Creator<ModelData>() {
        @Override
        public ModelData createFromParcel(Parcel in) {
            return new ModelData(in);
        }

        @Override
        public ModelData[] newArray(int size) {
            return new ModelData[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetailText() {
        return detailText;
    }

    public void setDetailText(String detailText) {
        this.detailText = detailText;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as the Parcel constructor: title, detailText, sortOrder.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(detailText);
        dest.writeInt(sortOrder);
    }
}
