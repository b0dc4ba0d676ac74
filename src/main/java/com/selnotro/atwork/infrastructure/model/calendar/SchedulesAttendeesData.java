/*
 * Describes one attendee of a schedule as parsed by Gson, including the excludes list from the
 * "excludes" key. Strings default to "" and the list to an empty ArrayList. displayName prefers
 * the name a user provider gives for userId and falls back to the stored name. Parcelling covers
 * the seven strings only, in a fixed order, so excludes comes back as an empty list after
 * unparcelling.
 */
package com.selnotro.atwork.infrastructure.model.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SchedulesAttendeesData implements Parcelable  {

    public static final Creator<SchedulesAttendeesData> CREATOR = new Creator<SchedulesAttendeesData>() {
        @Override
        public SchedulesAttendeesData createFromParcel(Parcel in) {
            return new SchedulesAttendeesData(in);
        }

        @Override
        public SchedulesAttendeesData[] newArray(int size) {
            return new SchedulesAttendeesData[size];
        }
    };

    @SerializedName("domain_id")
    public String domainId = "";

    @SerializedName("user_id")
    public String userId = "";

    @SerializedName("username")
    public String username = "";

    @SerializedName("name")
    public String name = "";

    @SerializedName("status")
    public String status = "";

    @SerializedName("avatar")
    public String avatar = "";

    /**
     * The JSON "id" key is mapped here as scheduleId.
     */
    @SerializedName("id")
    public String scheduleId = "";

    @SerializedName("excludes")
    public ArrayList<ExcludeBaseData> excludes = new ArrayList<>();

    public SchedulesAttendeesData() {
    }

    /**
     * excludes is not read, so it keeps its empty-list initialiser. Reads follow the write order,
     * which puts scheduleId before avatar.
     */
    protected SchedulesAttendeesData(Parcel in) {
        this.domainId = in.readString();
        this.userId = in.readString();
        this.username = in.readString();
        this.name = in.readString();
        this.status = in.readString();
        this.scheduleId = in.readString();
        this.avatar = in.readString();
    }

    /**
     * 返回显示名称
     */
    public String displayName() {
        // Any non-empty provider name overrides name. An empty result falls back to the JSON name.
        String staffName = User.getNameFromProvider(this.userId);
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
        // The order here, with scheduleId written before avatar, must match the Parcel
        // constructor's reads.
        dest.writeString(this.domainId);
        dest.writeString(this.userId);
        dest.writeString(this.username);
        dest.writeString(this.name);
        dest.writeString(this.status);
        dest.writeString(this.scheduleId);
        dest.writeString(this.avatar);
    }
}
