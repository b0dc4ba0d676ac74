/*
 * Carries where a meeting belongs (type, id, organisation code, avatar, tenant) both as Gson JSON,
 * by the names on its fields, and through Android parcels. CREATOR hands each parcel to the parcel
 * constructor, which reads the values back in the order writeToParcel wrote them.
 */
package com.selnotro.atwork.infrastructure.model.voip;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Where a voip meeting belongs: a one-to-one call (type USER, id = the peer's user id) or a
 * discussion's meeting (type DISCUSSION, id = the discussion id), with its organisation and avatar.
 */
public class MeetingInfo implements Parcelable {

    public enum Type {
        USER, DISCUSSION
    }

    @SerializedName("type")
    public Type mType;

    @SerializedName("id")
    public String mId;

    @SerializedName("org_code")
    public String mOrgCode;

    @SerializedName("avatar")
    public String mAvatar;

    @SerializedName("tenant_id")
    public String tenantId;

    public MeetingInfo() {
    }

    protected MeetingInfo(Parcel in) {
        // Reads must follow writeToParcel's order: type, id, org code, avatar, tenant id. Any
        // shift puts values into the wrong fields.
        String type = in.readString();
        mType = null == type ? null : Type.valueOf(type);
        mId = in.readString();
        mOrgCode = in.readString();
        mAvatar = in.readString();
        tenantId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The enum is stored as its name, or null when unset, so valueOf can rebuild it. A name
        // Type doesn't hold would make valueOf throw.
        dest.writeString(null == mType ? null : mType.name());
        dest.writeString(mId);
        dest.writeString(mOrgCode);
        dest.writeString(mAvatar);
        dest.writeString(tenantId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MeetingInfo> CREATOR = new Creator<MeetingInfo>() {
        @Override
        public MeetingInfo createFromParcel(Parcel in) {
            return new MeetingInfo(in);
        }

        @Override
        public MeetingInfo[] newArray(int size) {
            return new MeetingInfo[size];
        }
    };
}
