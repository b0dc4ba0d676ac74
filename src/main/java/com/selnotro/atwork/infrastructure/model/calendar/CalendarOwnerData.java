/*
 * Describes the owner of a calendar as parsed by Gson from the snake_case keys. All string fields
 * default to "" rather than null. getShowName prefers the name a user provider reports for userId
 * over the stored name. The Parcel constructor and writeToParcel handle the five strings in the
 * same fixed order.
 */
package com.selnotro.atwork.infrastructure.model.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

public class CalendarOwnerData implements Parcelable {

    public static final Creator<CalendarOwnerData> CREATOR = new Creator<CalendarOwnerData>() {
        @Override
        public CalendarOwnerData createFromParcel(Parcel in) {
            return new CalendarOwnerData(in);
        }

        @Override
        public CalendarOwnerData[] newArray(int size) {
            return new CalendarOwnerData[size];
        }
    };

    @SerializedName("domain_id")
    public String domainId = "";

    @SerializedName("name")
    public String name = "";

    @SerializedName("role")
    public String role = "";

    @SerializedName("user_id")
    public String userId = "";

    @SerializedName("username")
    public String username = "";

    public CalendarOwnerData() {
    }

    protected CalendarOwnerData(Parcel in) {
        this.domainId = in.readString();
        this.name = in.readString();
        this.role = in.readString();
        this.userId = in.readString();
        this.username = in.readString();
    }

    public String getShowName() {

        // The provider lookup wins whenever it returns a non-empty name, so a server-sent name is
        // only a fallback. For example, a provider name for userId gives that name, and an empty
        // result gives name.
        String staffName = User.getNameFromProvider(userId);

        if (!StringUtils.isEmpty(staffName)) {

            return staffName;
        }

        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order domainId, name, role, userId, username must match the Parcel constructor
        // exactly.
        dest.writeString(this.domainId);
        dest.writeString(this.name);
        dest.writeString(this.role);
        dest.writeString(this.userId);
        dest.writeString(this.username);
    }
}
