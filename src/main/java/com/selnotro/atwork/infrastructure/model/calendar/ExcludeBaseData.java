/*
 * Carries one left-out span of a repeating schedule under the JSON keys begin_time and end_time,
 * and passes it through a Parcel as two longs.
 */
package com.selnotro.atwork.infrastructure.model.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A span of a repeating schedule that is left out (deleted occurrences), from beginTime to
 * endTime.
 */
public class ExcludeBaseData implements Parcelable, Serializable {

    @SerializedName("begin_time")
    public long beginTime;

    @SerializedName("end_time")
    public long endTime;

    public ExcludeBaseData() {
    }

    /**
     * Reads beginTime and then endTime, the order writeToParcel writes them; swapping the order on
     * either side would swap the span's ends.
     */
    protected ExcludeBaseData(Parcel in) {
        beginTime = in.readLong();
        endTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(beginTime);
        dest.writeLong(endTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this creator by its name and builds each span through the Parcel constructor.
     */
    public static final Creator<ExcludeBaseData> CREATOR = new Creator<ExcludeBaseData>() {
        @Override
        public ExcludeBaseData createFromParcel(Parcel in) {
            return new ExcludeBaseData(in);
        }

        @Override
        public ExcludeBaseData[] newArray(int size) {
            return new ExcludeBaseData[size];
        }
    };
}
