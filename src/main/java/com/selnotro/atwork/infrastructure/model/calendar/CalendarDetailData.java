/*
 * Holds a calendar under the server's JSON keys (via Gson's SerializedName) and carries it between
 * Android components as a Parcelable. The protected Parcel constructor reads fields in exactly the
 * order writeToParcel writes them, handing the owner and the share list to their own Parcelable
 * types. The static valueOf pair converts flags to and from the 1/0 integers a store keeps.
 */
package com.selnotro.atwork.infrastructure.model.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A calendar: its name (summary), colour, owner and the people it is shared with.
 */
public class CalendarDetailData implements Parcelable, Serializable {

    @SerializedName("id")
    public String calendarId = "";

    @SerializedName("user_id")
    public String userId = "";

    @SerializedName("domain_id")
    public String domainId = "";

    @SerializedName("summary")
    public String summary = "";

    @SerializedName("description")
    public String description = "";

    @SerializedName("color")
    public String color = "";

    @SerializedName("owner")
    public CalendarOwnerData owner = new CalendarOwnerData();

    /**
     * Has no SerializedName of its own; in the parcel it comes right after owner, followed by
     * ownerName.
     */
    public String ownerUserId = "";

    public String ownerName = "";

    @SerializedName("shares")
    public ArrayList<CalendarSharesData> shares = new ArrayList<>();

    @SerializedName("create_time")
    public long createTime;

    @SerializedName("modify_time")
    public long modifyTime;

    @SerializedName("refresh_time")
    public long refreshTime;

    @SerializedName("disabled")
    public boolean disabled;

    /**
     * Shown in the calendar view (the calendar list's check, kept as the stored "selected"
     * column): a calendar is shown until the user unticks it.
     */
    @SerializedName("calendar_disabled")
    public boolean calendarDisabled = true;

    /**
     * Field defaults apply here: empty strings, an empty owner and share list, and zero times.
     */
    public CalendarDetailData() {
    }

    /**
     * Database flag: 1 is true.
     */
    public static boolean valueOf(int value) {
        // Any other value, such as 0, 2 or -1, reads as false.
        return 1 == value;
    }

    /** The stored form of a flag: 1 for true, 0 for false. */
    public static int valueOf(boolean value) {
        return value ? 1 : 0;
    }

    /**
     * Each read must match writeToParcel in type and position, because reordering only one side
     * shifts every later field. A string written as null comes back null, not as the empty
     * default.
     */
    protected CalendarDetailData(Parcel in) {
        calendarId = in.readString();
        userId = in.readString();
        domainId = in.readString();
        summary = in.readString();
        description = in.readString();
        color = in.readString();
        owner = in.readParcelable(CalendarOwnerData.class.getClassLoader());
        ownerUserId = in.readString();
        ownerName = in.readString();
        shares = in.createTypedArrayList(CalendarSharesData.CREATOR);
        createTime = in.readLong();
        modifyTime = in.readLong();
        refreshTime = in.readLong();
        // Booleans travel as ints: 1 is true and anything else is false, the same rule as
        // valueOf(int).
        disabled = 1 == in.readInt();
        calendarDisabled = 1 == in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(calendarId);
        dest.writeString(userId);
        dest.writeString(domainId);
        dest.writeString(summary);
        dest.writeString(description);
        dest.writeString(color);
        dest.writeParcelable(owner, flags);
        dest.writeString(ownerUserId);
        dest.writeString(ownerName);
        dest.writeTypedList(shares);
        dest.writeLong(createTime);
        dest.writeLong(modifyTime);
        dest.writeLong(refreshTime);
        // Written as 1 or 0 to match the readInt checks in the Parcel constructor.
        dest.writeInt(disabled ? 1 : 0);
        dest.writeInt(calendarDisabled ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by the name CREATOR when it rebuilds a calendar from a parcel.
     */
    public static final Creator<CalendarDetailData> CREATOR = new Creator<CalendarDetailData>() {
        @Override
        public CalendarDetailData createFromParcel(Parcel in) {
            return new CalendarDetailData(in);
        }

        @Override
        public CalendarDetailData[] newArray(int size) {
            return new CalendarDetailData[size];
        }
    };
}
