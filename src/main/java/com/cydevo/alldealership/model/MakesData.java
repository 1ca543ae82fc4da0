/*
 * Groups a titled, sortable set of ModelData entries and makes the group Parcelable. The nested
 * list is written and read through ModelData.CREATOR, so a make and all its models round-trip in
 * one Parcel.
 */
package com.cydevo.alldealership.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MakesData implements Parcelable {
    @SerializedName("Title")
    private String title;
    @SerializedName("SortOrder")
    private int sortOrder;

    @SerializedName("Details")
    private ArrayList<ModelData> modelList;

    /**
     * Reads title, sortOrder and then the model list, matching writeToParcel. A null list written
     * there comes back as null, not empty.
     */
    protected MakesData(Parcel in) {
        title = in.readString();
        sortOrder = in.readInt();
        modelList = in.createTypedArrayList(ModelData.CREATOR);
    }

    public static final Creator<MakesData> CREATOR = new Creator<MakesData>() {
        @Override
        public MakesData createFromParcel(Parcel in) {
            return new MakesData(in);
        }

        @Override
        public MakesData[] newArray(int size) {
            return new MakesData[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public ArrayList<ModelData> getModelList() {
        return modelList;
    }

    public void setModelList(ArrayList<ModelData> modelList) {
        this.modelList = modelList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep this order of title, sortOrder and model list in step with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(sortOrder);
        dest.writeTypedList(modelList);
    }
}
