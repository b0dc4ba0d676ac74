/*
 * Holds a schedule's owner or creator as the server sends it and works out the name to show for
 * that person. getShowName prefers the name User.getNameFromProvider returns for userId and falls
 * back to the schedule's own name when that lookup is null or empty. The object parcels its five
 * strings in a fixed order.
 */
package com.selnotro.atwork.infrastructure.model.calendar;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.model.user.User;

import java.io.Serializable;

/**
 * The owner (or creator) of a schedule, and who last operated on it.
 */
public class SchedulesOwnerData implements Parcelable, Serializable {

    @SerializedName("domain_id")
    public String domainId = "";

    @SerializedName("user_id")
    public String userId = "";

    @SerializedName("username")
    public String username = "";

    @SerializedName("name")
    public String name = "";

    @SerializedName("operator")
    public String operator = "";

    public SchedulesOwnerData() {
    }

    /**
     * Returns only the name from the schedule data, unlike getShowName.
     */
    public String getName() {
        return name;
    }

    /**
     * The name the app knows for the user first, else the name in the schedule.
     */
    public String getShowName() {
        // If the lookup gives "B", "B" is shown. If it gives "" or null, name (say "A") is
        // returned instead.
        String showName = User.getNameFromProvider(userId);
        if (!TextUtils.isEmpty(showName)) {
            return showName;
        }
        return name;
    }

    /**
     * Reads domainId, userId, username, name and operator in writeToParcel's order; a string
     * written as null comes back null.
     */
    protected SchedulesOwnerData(Parcel in) {
        domainId = in.readString();
        userId = in.readString();
        username = in.readString();
        name = in.readString();
        operator = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(domainId);
        dest.writeString(userId);
        dest.writeString(username);
        dest.writeString(name);
        dest.writeString(operator);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SchedulesOwnerData> CREATOR = new Creator<SchedulesOwnerData>() {
        @Override
        public SchedulesOwnerData createFromParcel(Parcel in) {
            return new SchedulesOwnerData(in);
        }

        @Override
        public SchedulesOwnerData[] newArray(int size) {
            return new SchedulesOwnerData[size];
        }
    };
}
