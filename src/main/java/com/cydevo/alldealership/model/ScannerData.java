/*
 * One scanned QR code: its URL, a title and the date it was saved. Saved as JSON under
 * SCANNER_FAV_LIST and passed between screens as a Parcelable.
 */
package com.cydevo.alldealership.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ScannerData implements Parcelable {

    @SerializedName("Url")
    private String url;
    @SerializedName("Title")
    private String title;
    @SerializedName("Date")
    private String date;

    public ScannerData() {
    }

    /**
     * Same order as writeToParcel: url, title, date.
     */
    protected ScannerData(Parcel in) {
        url = in.readString();
        title = in.readString();
        date = in.readString();
    }

    public static final Creator<ScannerData> CREATOR = new Creator<ScannerData>() {
        @Override
        public ScannerData createFromParcel(Parcel in) {
            return new ScannerData(in);
        }

        @Override
        public ScannerData[] newArray(int size) {
            return new ScannerData[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(date);
    }
}
