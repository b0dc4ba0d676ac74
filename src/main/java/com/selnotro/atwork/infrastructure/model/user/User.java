/*
 * Models a domain user from the server's user API and shows it in contact lists through
 * ShowListItem. Display names come in layers: getShowName prefers the remark, then the name, then
 * the username. getCommonShowName first asks a process-wide IUserInfoProvider set through
 * setUserInfoProvider. Identity is the pair of user id and domain id, used by both equals and
 * hashCode. The Parcel form writes the fields in a fixed order that the Parcel constructor reads
 * back, with booleans as ints and the emblem as a nested Parcelable.
 */
package com.selnotro.atwork.infrastructure.model.user;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

import java.io.Serializable;

/**
 * A user (contact) of the domain as the server's user API returns it.
 */
public class User implements ShowListItem, Serializable {

    /**
     * Static, so every User shares it; until setUserInfoProvider runs, both provider lookups
     * return null.
     */
    private static IUserInfoProvider sUserInfoProvider;

    /**
     * Empty rather than null when the JSON omits it; isLegal treats an empty id as not a usable
     * user.
     */
    @Expose
    @SerializedName("user_id")
    public String mUserId = "";

    @Expose
    @SerializedName("domain_id")
    public String mDomainId = "";

    @Expose
    @SerializedName("username")
    public String mUsername = "";

    @Expose
    @SerializedName("name")
    public String mName = "";

    @Expose
    @SerializedName("nickname")
    public String mNickname;

    @Expose
    @SerializedName("avatar")
    public String mAvatar;

    @Expose
    @SerializedName("pinyin")
    public String mPinyin;

    @Expose
    @SerializedName("initial")
    public String mInitial;

    @Expose
    @SerializedName("phone")
    public String mPhone;

    @Expose
    @SerializedName("email")
    public String mEmail;

    @Expose
    @SerializedName("gender")
    public String mGender;

    /**
     * Stays -1 when the JSON has no birthday, because Gson keeps the value the no-arg constructor
     * set.
     */
    @Expose
    @SerializedName("birthday")
    public long mBirthday = -1;

    @Expose
    @SerializedName("signature")
    public String mSignature;

    @Expose
    @SerializedName("status")
    public String mStatus;

    @Expose
    @SerializedName("work_status")
    public String mWorkStatus;

    @Expose
    @SerializedName("account_name")
    public String mAccountName;

    @Expose
    @SerializedName("cloud_auth_enabled")
    public boolean mCloudAuthEnabled;

    @Expose
    @SerializedName("cloud_auth_avatar")
    public String mCloudAuthAvatar;

    @Expose
    @SerializedName("biological_auth_enable")
    public boolean biologicalAuthEnable;

    @Expose
    @SerializedName("badge")
    public UserEmblemInfo mUserEmblemInfo;

    /**
     * The remark name the logged-in user gave this user, shown instead of the name when set.
     */
    @Expose
    @SerializedName("name_remarked")
    public String nameRemarked;

    /**
     * Defaults to true when the JSON leaves it out.
     */
    @Expose
    @SerializedName("searchable")
    public boolean searchable = true;

    @Expose
    @SerializedName("online")
    public boolean isOnline;

    /**
     * The file transfer helper (a pseudo user for sending files to oneself).
     */
    public boolean mFileTransfer;

    /**
     * Picker selection state, read and set through isSelect and select and carried in the Parcel
     * form.
     */
    public boolean mSelect;

    /**
     * When the user read (or did) what a read list shows; -1 when not.
     */
    public long readTime = -1;

    public User() {
    }

    public boolean isOnline() {
        return isOnline;
    }

    public static void setUserInfoProvider(IUserInfoProvider userInfoProvider) {
        sUserInfoProvider = userInfoProvider;
    }

    /**
     * The (remark) name the registered provider knows for the user, or null.
     */
    public static String getNameFromProvider(String userId) {
        // A missing provider and a null id both return null, so callers such as getCommonShowName
        // fall back to getShowName.
        if (null == sUserInfoProvider || null == userId) {
            return null;
        }
        return sUserInfoProvider.getName(userId);
    }

    public static String getNamePinyinFromProvider(String userId) {
        if (null == sUserInfoProvider || null == userId) {
            return null;
        }
        return sUserInfoProvider.getNamePinyin(userId);
    }

    /**
     * Whether userId is the logged-in user.
     */
    /** An account with the status "initialize" has never been activated; any other status, or none, counts as initialized. */
    public static boolean isInitialized(String status) {
        // Case is ignored, so "INITIALIZE" also counts as never activated.
        return !"initialize".equalsIgnoreCase(status);
    }

    /**
     * False for an empty id or a missing context. Otherwise the id is compared with the login user
     * id, which LoginUserInfo looks up on each call.
     */
    public static boolean isYou(Context context, String userId) {
        if (TextUtils.isEmpty(userId) || null == context) {
            return false;
        }
        return userId.equals(LoginUserInfo.getInstance().getLoginUserId(context));
    }

    public String getEmblemId() {
        // Each emblem getter returns an empty string instead of reading through a null
        // mUserEmblemInfo, so isEmblemWear and isPortraitWear only need to test for emptiness.
        return null == mUserEmblemInfo ? "" : mUserEmblemInfo.getEmblemId();
    }

    public String getEmblemSmallIcon() {
        return null == mUserEmblemInfo ? "" : mUserEmblemInfo.getEmblemIcon();
    }

    public String getEmblemPortrait() {
        return null == mUserEmblemInfo ? "" : mUserEmblemInfo.getPortraitAvatar();
    }

    /**
     * Wearing an emblem means having a non-empty small icon; an id alone does not count.
     */
    public boolean isEmblemWear() {
        return !TextUtils.isEmpty(getEmblemSmallIcon());
    }

    public boolean isPortraitWear() {
        return !TextUtils.isEmpty(getEmblemPortrait());
    }

    /**
     * The remark name, else the name, else the username.
     */
    public String getShowName() {
        // Example: remark "", name "N1" and username "u1" give "N1". With the name also empty the
        // result is "u1", and with the username null it is an empty string.
        if (!TextUtils.isEmpty(nameRemarked)) {
            return nameRemarked;
        }
        if (!TextUtils.isEmpty(mName)) {
            return mName;
        }
        return null == mUsername ? "" : mUsername;
    }

    /**
     * The name a provider (remarks) knows first, else getShowName.
     */
    public String getCommonShowName() {
        // The provider is asked on every call, so its answer can differ from this object's
        // nameRemarked.
        String name = getNameFromProvider(mUserId);
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        return getShowName();
    }

    /**
     * Only the user id is checked; the domain and names may still be empty.
     */
    public boolean isLegal() {
        return !TextUtils.isEmpty(mUserId);
    }

    /**
     * Unlike the LoginUserBasic version, this one also copies the phone, and its show name comes
     * from getShowName without consulting the provider.
     */
    public UserHandleInfo toUserHandleInfo() {
        UserHandleInfo userHandleInfo = new UserHandleInfo();
        userHandleInfo.userId = mUserId;
        userHandleInfo.domainId = mDomainId;
        userHandleInfo.mShowName = getShowName();
        userHandleInfo.mUsername = mUsername;
        userHandleInfo.mAvatar = mAvatar;
        userHandleInfo.phone = mPhone;
        return userHandleInfo;
    }

    @Override
    public String getTitle() {
        return getShowName();
    }

    @Override
    public String getTitleI18n(Context context) {
        // The context is unused; the result is the same show name that getTitle returns.
        return getShowName();
    }

    @Override
    public String getTitlePinyin() {
        return mPinyin;
    }

    @Override
    public String getParticipantTitle() {
        // Goes through the provider first, unlike getTitle, so one user can show different text in
        // participant lists than in other lists.
        return getCommonShowName();
    }

    @Override
    public String getAvatar() {
        return mAvatar;
    }

    @Override
    public String getInfo() {
        return mSignature;
    }

    @Override
    public String getPhone() {
        return mPhone;
    }

    @Override
    public String getStatus() {
        return mStatus;
    }

    @Override
    public String getId() {
        return mUserId;
    }

    @Override
    public String getDomainId() {
        return mDomainId;
    }

    @Override
    public String getBizId() {
        // The business id is the user id, the same value that getId returns.
        return mUserId;
    }

    @Override
    public boolean isSelect() {
        return mSelect;
    }

    @Override
    public void select(boolean select) {
        mSelect = select;
    }

    /**
     * Users are the same when id and domain match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof User)) {
            return false;
        }
        User user = (User) o;
        // TextUtils.equals treats two nulls as equal, so users with null ids in the same domain
        // compare equal.
        return TextUtils.equals(mUserId, user.mUserId) && TextUtils.equals(mDomainId, user.mDomainId);
    }

    @Override
    public int hashCode() {
        // Concatenates id and domain to match equals, so user u1 in domain d1 hashes the string
        // "u1@d1"; a null part becomes the text "null".
        return (mUserId + "@" + mDomainId).hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUserId);
        dest.writeString(mDomainId);
        dest.writeString(mUsername);
        dest.writeString(mName);
        dest.writeString(mNickname);
        dest.writeString(mAvatar);
        dest.writeString(mPinyin);
        dest.writeString(mInitial);
        dest.writeString(mPhone);
        dest.writeString(mEmail);
        dest.writeString(mGender);
        dest.writeLong(mBirthday);
        dest.writeString(mSignature);
        dest.writeString(mStatus);
        dest.writeString(mWorkStatus);
        dest.writeString(mAccountName);
        dest.writeInt(mCloudAuthEnabled ? 1 : 0);
        dest.writeString(mCloudAuthAvatar);
        dest.writeInt(biologicalAuthEnable ? 1 : 0);
        // A null emblem is written as a null marker, so a user without emblem info reads back with
        // null.
        dest.writeParcelable(mUserEmblemInfo, flags);
        dest.writeString(nameRemarked);
        dest.writeInt(searchable ? 1 : 0);
        dest.writeInt(isOnline ? 1 : 0);
        dest.writeInt(mFileTransfer ? 1 : 0);
        dest.writeInt(mSelect ? 1 : 0);
    }

    /**
     * Must read the same types in the same order as writeToParcel. readTime is not in the Parcel,
     * so a rebuilt user keeps -1.
     */
    protected User(Parcel in) {
        mUserId = in.readString();
        mDomainId = in.readString();
        mUsername = in.readString();
        mName = in.readString();
        mNickname = in.readString();
        mAvatar = in.readString();
        mPinyin = in.readString();
        mInitial = in.readString();
        mPhone = in.readString();
        mEmail = in.readString();
        mGender = in.readString();
        mBirthday = in.readLong();
        mSignature = in.readString();
        mStatus = in.readString();
        mWorkStatus = in.readString();
        mAccountName = in.readString();
        // Booleans were written as the ints 1 or 0, so only 1 reads back as true.
        mCloudAuthEnabled = 1 == in.readInt();
        mCloudAuthAvatar = in.readString();
        biologicalAuthEnable = 1 == in.readInt();
        // Passes UserEmblemInfo's class loader so the nested Parcelable's class can be found while
        // reading.
        mUserEmblemInfo = in.readParcelable(UserEmblemInfo.class.getClassLoader());
        nameRemarked = in.readString();
        searchable = 1 == in.readInt();
        isOnline = 1 == in.readInt();
        mFileTransfer = 1 == in.readInt();
        mSelect = 1 == in.readInt();
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
