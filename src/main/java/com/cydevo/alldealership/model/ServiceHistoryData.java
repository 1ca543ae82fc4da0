/*
 * One service history entry: a title, an icon name and its detail rows (title and text each, as
 * ModelData). Passed to the details screen as a Parcelable.
 */
package com.cydevo.alldealership.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ServiceHistoryData implements Parcelable {

    @SerializedName("Title")
    private String title;
    @SerializedName("ShowIconType")
    private String showIconType;
    @SerializedName("Details")
    private ArrayList<ModelData> detailsList;

    /**
     * Same order as writeToParcel: title, showIconType, details.
     */
    protected ServiceHistoryData(Parcel in) {
        title = in.readString();
        showIconType = in.readString();
        detailsList = in.createTypedArrayList(ModelData.CREATOR);
    }

    public static final Creator<ServiceHistoryData> CREATOR = new Creator<ServiceHistoryData>() {
        @Override
        public ServiceHistoryData createFromParcel(Parcel in) {
            return new ServiceHistoryData(in);
        }

        @Override
        public ServiceHistoryData[] newArray(int size) {
            return new ServiceHistoryData[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getShowIconType() {
        return showIconType;
    }

    public ArrayList<ModelData> getDetailsList() {
        return detailsList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(showIconType);
        dest.writeTypedList(detailsList);
    }
}
