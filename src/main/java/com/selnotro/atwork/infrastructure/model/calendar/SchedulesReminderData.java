/*
 * Holds a schedule's reminder setting from JSON and passes it through a Parcel as two ints, the
 * flag first and the seconds count second.
 */
package com.selnotro.atwork.infrastructure.model.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Whether a schedule reminds, and how long (seconds) before it begins.
 */
public class SchedulesReminderData implements Parcelable, Serializable {

    @SerializedName("remind")
    public boolean remind;

    @SerializedName("remind_before_seconds")
    public int remindBeforeSeconds;

    public SchedulesReminderData() {
    }

    /**
     * remind travels as 1 or 0, and any value read other than 1 becomes false. The field order
     * must match writeToParcel.
     */
    protected SchedulesReminderData(Parcel in) {
        remind = 1 == in.readInt();
        remindBeforeSeconds = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(remind ? 1 : 0);
        dest.writeInt(remindBeforeSeconds);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android locates this creator by name when it unparcels a reminder.
     */
    public static final Creator<SchedulesReminderData> CREATOR = new Creator<SchedulesReminderData>() {
        @Override
        public SchedulesReminderData createFromParcel(Parcel in) {
            return new SchedulesReminderData(in);
        }

        @Override
        public SchedulesReminderData[] newArray(int size) {
            return new SchedulesReminderData[size];
        }
    };
}
