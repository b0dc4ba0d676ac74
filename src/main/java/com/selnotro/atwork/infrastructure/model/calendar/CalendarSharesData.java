/*
 * Holds one calendar share entry parsed by Gson from the snake_case keys named on each field, and
 * makes it Parcelable. Unlike the owner data, fields have no defaults, so strings missing from the
 * JSON stay null and numbers stay zero or false. Parcelling writes and reads the ten fields in one
 * fixed order.
 */
package com.selnotro.atwork.infrastructure.model.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CalendarSharesData implements Parcelable {

    public static final Creator<CalendarSharesData> CREATOR = new Creator<CalendarSharesData>() {
        @Override
        public CalendarSharesData createFromParcel(Parcel in) {
            return new CalendarSharesData(in);
        }

        @Override
        public CalendarSharesData[] newArray(int size) {
            return new CalendarSharesData[size];
        }
    };

    @SerializedName("calendar_id")
    public String calendarId;

    @SerializedName("domain_id")
    public String domainId;

    @SerializedName("name")
    public String name;

    @SerializedName("role")
    public String role;

    @SerializedName("user_id")
    public String userId;

    @SerializedName("username")
    public String username;

    /**
     * Parsed from the JSON "disabled" key. It is parcelled as a single byte.
     */
    @SerializedName("disabled")
    public boolean disabled;

    /**
     * Carried as a raw long from the JSON. Nothing here converts or interprets its unit.
     */
    @SerializedName("create_time")
    public long createTime;

    @SerializedName("modify_time")
    public long modifyTime;

    @SerializedName("avatar")
    public String avatar;


    public CalendarSharesData() {
    }

    protected CalendarSharesData(Parcel in) {
        this.calendarId = in.readString();
        this.domainId = in.readString();
        this.name = in.readString();
        this.role = in.readString();
        this.userId = in.readString();
        this.username = in.readString();
        // Any non-zero byte becomes true, mirroring the 1 or 0 written in writeToParcel.
        this.disabled = in.readByte() != 0;
        this.createTime = in.readLong();
        this.modifyTime = in.readLong();
        this.avatar = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must stay in step with the Parcel constructor. Inserting or reordering a write
        // shifts every later read.
        dest.writeString(this.calendarId);
        dest.writeString(this.domainId);
        dest.writeString(this.name);
        dest.writeString(this.role);
        dest.writeString(this.userId);
        dest.writeString(this.username);
        dest.writeByte((byte)(this.disabled ? 1 : 0));
        dest.writeLong(this.createTime);
        dest.writeLong(this.modifyTime);
        dest.writeString(this.avatar);
    }
}
