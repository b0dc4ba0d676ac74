/*
 * Holds one organisation entry that Gson fills from server JSON, shown in pickers and lists
 * through ShowListItem, with I18nInfo supplying its localized names. The list getters map onto the
 * JSON fields: title and participant title use the plain name, the avatar is the logo and the
 * business id is the org code, while info and status are null and phone is empty. Selection lives
 * in mSelect. Gson skips that field because it is transient, but the Parcel form carries it, so a
 * selection survives when the object is passed between screens.
 */
package com.selnotro.atwork.infrastructure.model.orgization;

import android.content.Context;
import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.i18n.I18nInfo;

/**
 * An organisation the user belongs to, as the server lists it (user-organizations).
 */
public class Organization implements ShowListItem, I18nInfo {

    /**
     * Id of the organisation's root node in its tree.
     */
    @SerializedName("id")
    public String mId;

    @SerializedName("org_code")
    public String mOrgCode;

    @SerializedName("domain_id")
    public String mDomainId;

    @SerializedName("name")
    public String mName;

    @SerializedName("en_name")
    public String mEnName;

    @SerializedName("tw_name")
    public String mTwName;

    @SerializedName("pinyin")
    public String mPinyin;

    @SerializedName("logo")
    public String mLogo;

    /**
     * Node ids from the top, separated by "/".
     */
    @SerializedName("path")
    public String mPath;

    @SerializedName("owner")
    public String mOwner;

    /**
     * Transient, so Gson neither reads nor writes it; only select, isSelect and the Parcel form
     * touch it.
     */
    public transient boolean mSelect;

    public Organization() {
    }

    /**
     * Reads the ten strings and then the selection byte in the same order writeToParcel wrote
     * them. A new field must go at the same position in both methods, or every later field reads
     * the wrong value.
     */
    protected Organization(Parcel in) {
        mId = in.readString();
        mOrgCode = in.readString();
        mDomainId = in.readString();
        mName = in.readString();
        mEnName = in.readString();
        mTwName = in.readString();
        mPinyin = in.readString();
        mLogo = in.readString();
        mPath = in.readString();
        mOwner = in.readString();
        // Any non-zero byte counts as selected; writeToParcel only ever writes 1 or 0.
        mSelect = in.readByte() != 0;
    }

    @Override
    public String getStringName() {
        return mName;
    }

    @Override
    public String getStringEnName() {
        return mEnName;
    }

    @Override
    public String getStringTwName() {
        return mTwName;
    }

    @Override
    public String getTitle() {
        return mName;
    }

    @Override
    public String getTitleI18n(Context context) {
        // Delegates to the I18nInfo lookup, which chooses by context among the values of
        // getStringName, getStringEnName and getStringTwName.
        return getNameI18n(context);
    }

    @Override
    public String getTitlePinyin() {
        return mPinyin;
    }

    @Override
    public String getParticipantTitle() {
        return mName;
    }

    @Override
    public String getAvatar() {
        return mLogo;
    }

    @Override
    public String getInfo() {
        return null;
    }

    @Override
    public String getPhone() {
        // Empty rather than null, unlike getInfo and getStatus, so callers always get a string
        // here.
        return "";
    }

    @Override
    public String getStatus() {
        return null;
    }

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public String getDomainId() {
        return mDomainId;
    }

    @Override
    public String getBizId() {
        // The business id is the org code, not the node id that getId returns.
        return mOrgCode;
    }

    @Override
    public boolean isSelect() {
        return mSelect;
    }

    @Override
    public void select(boolean select) {
        mSelect = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mOrgCode);
        dest.writeString(mDomainId);
        dest.writeString(mName);
        dest.writeString(mEnName);
        dest.writeString(mTwName);
        dest.writeString(mPinyin);
        dest.writeString(mLogo);
        dest.writeString(mPath);
        dest.writeString(mOwner);
        dest.writeByte((byte) (mSelect ? 1 : 0));
    }

    public static final Creator<Organization> CREATOR = new Creator<Organization>() {
        @Override
        public Organization createFromParcel(Parcel in) {
            return new Organization(in);
        }

        @Override
        public Organization[] newArray(int size) {
            return new Organization[size];
        }
    };
}
