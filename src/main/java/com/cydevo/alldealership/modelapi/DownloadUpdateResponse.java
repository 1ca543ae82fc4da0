/*
 * Carries one int, the download progress, inside a Parcel. writeToParcel writes it and the Parcel
 * constructor reads it back in the same single-int layout, which CREATOR uses to rebuild the
 * object on the receiving side.
 */
package com.cydevo.alldealership.modelapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Progress of the update download, broadcast to the splash screen: 100 when done, -1 when failed.
 */
public class DownloadUpdateResponse implements Parcelable {

    /**
     * Stays 0 until set, since the no-argument constructor leaves the int default.
     */
    private int progress;

    public DownloadUpdateResponse() {
    }

    public DownloadUpdateResponse(int progress) {
        this.progress = progress;
    }

    protected DownloadUpdateResponse(Parcel in) {
        progress = in.readInt();
    }

    public static final Creator<DownloadUpdateResponse> CREATOR = new Creator<DownloadUpdateResponse>() {
        @Override
        public DownloadUpdateResponse createFromParcel(Parcel in) {
            return new DownloadUpdateResponse(in);
        }

        @Override
        public DownloadUpdateResponse[] newArray(int size) {
            return new DownloadUpdateResponse[size];
        }
    };

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(progress);
    }
}
