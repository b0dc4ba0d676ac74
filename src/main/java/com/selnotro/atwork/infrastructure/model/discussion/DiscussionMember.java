/*
 * Holds one discussion member as mapped from the server JSON by Gson. The role field decides
 * isOwner and isAdmin. getShowName picks the shown name from the nickname, then the name
 * User.getNameFromProvider gives, then the plain name, and most ShowListItem titles reuse it.
 * Parcelling writes the whole object with Java serialization. The transient selected and
 * discussionId fields are not carried over, so Discussion.refreshMemberContactList sets
 * discussionId again.
 */
package com.selnotro.atwork.infrastructure.model.discussion;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.user.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A member of a discussion: the user, the name shown in this discussion, the role (owner, admin,
 * member), when they joined and the discussion tags given to them.
 */
public class DiscussionMember implements ShowListItem, Serializable {

    @Expose
    @SerializedName("user_id")
    public String userId;

    @Expose
    @SerializedName("domain_id")
    public String domainId;

    @Expose
    @SerializedName("name")
    public String name;

    /**
     * The name the member uses in this discussion.
     */
    @Expose
    @SerializedName("nickname")
    public String displayName;

    @Expose
    @SerializedName("avatar")
    public String avatar;

    @Expose
    @SerializedName("pinyin")
    public String pinyin;

    /**
     * May be null, in which case both isOwner and isAdmin are false.
     */
    @Expose
    @SerializedName("role")
    public DiscussionMemberRole role;

    /**
     * Join time in milliseconds, as text.
     */
    @Expose
    @SerializedName("join_time")
    public String joinTime;

    @Expose
    @SerializedName("tags")
    public List<String> tags = new ArrayList<>();

    /**
     * Picker selection; it is transient, so serialization and Gson both drop it.
     */
    public transient boolean selected;

    /**
     * Never read from JSON; Discussion.refreshMemberContactList fills it in.
     */
    public transient String discussionId;

    /**
     * The member's own mute end time. It stays -1 when absent, and Discussion.isYouChatBanned
     * compares it with the current time.
     */
    @Expose @SerializedName("mute_until") public long muteUntil = -1;

    public boolean isOwner() {
        return DiscussionMemberRole.owner == role;
    }

    public boolean isAdmin() {
        return DiscussionMemberRole.admin == role;
    }

    /**
     * Nickname in the discussion, else the remark or user name.
     */
    public String getShowName() {
        // An empty nickname counts as absent, so the lookup moves on to the provider name.
        if (!TextUtils.isEmpty(displayName)) {
            return displayName;
        }
        String providerName = User.getNameFromProvider(userId);
        if (!TextUtils.isEmpty(providerName)) {
            return providerName;
        }
        // Ends with "" instead of null, for example when the nickname and provider name are empty
        // and name is null.
        return null == name ? "" : name;
    }

    @Override
    public String getTitle() {
        return getShowName();
    }

    @Override
    public String getTitleI18n(Context context) {
        return getShowName();
    }

    @Override
    public String getTitlePinyin() {
        // Only a null pinyin falls back to the show name; an empty pinyin is returned as it is.
        return null == pinyin ? getShowName() : pinyin;
    }

    @Override
    public String getParticipantTitle() {
        return getShowName();
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getInfo() {
        return null;
    }

    @Override
    public String getPhone() {
        return "";
    }

    @Override
    public String getStatus() {
        return null;
    }

    @Override
    public String getId() {
        // The user id serves as both the id and, below, the business id.
        return userId;
    }

    @Override
    public String getDomainId() {
        return domainId;
    }

    @Override
    public String getBizId() {
        return userId;
    }

    @Override
    public boolean isSelect() {
        return selected;
    }

    @Override
    public void select(boolean select) {
        selected = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the whole object through Java serialization, which needs DiscussionMember and
        // every field type it holds to be Serializable.
        dest.writeSerializable(this);
    }

    public static final Creator<DiscussionMember> CREATOR = new Creator<DiscussionMember>() {
        @Override
        public DiscussionMember createFromParcel(Parcel source) {
            // Reads back the object writeToParcel wrote and casts it to DiscussionMember.
            return (DiscussionMember) source.readSerializable();
        }

        @Override
        public DiscussionMember[] newArray(int size) {
            return new DiscussionMember[size];
        }
    };
}
