/*
 * Models one entry of the chat session list as Gson reads and writes it, and exposes it through
 * the ShowListItem row contract. The title is the name and is never null, the info line is the
 * last message text, and both the id and the business id are the identifier. Equality and hashing
 * use only the identifier, so two Session objects for the same chat match in sets and lists
 * whatever their other fields hold. Parcelling writes the fields one by one, with enums as
 * ordinals, and the Parcel constructor reads them back in exactly the same order.
 */
package com.selnotro.atwork.infrastructure.model;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Random;

/**
 * One chat session in the session list: who or what it is with (identifier, type, domain), how
 * it shows (name, avatar), the last message, the unread count and a draft.
 */
public class Session implements ShowListItem, Serializable {

    /**
     * What opening the session does besides showing the chat.
     */
    public enum EntryType {
        Normal,
        To_URL,
        To_Native,
        To_K9Email,
        To_ORG_APPLYING
    }

    /**
     * How the last message is shown in the list.
     */
    public enum ShowType {
        Text,
        Notice,
        At,
        Draft,
        Emergency
    }

    @Expose
    @SerializedName("identifier")
    public String identifier;

    /**
     * Defaults to User when the JSON has no type key, because Gson builds through the no-arg
     * constructor.
     */
    @Expose
    @SerializedName("type")
    public SessionType type = SessionType.User;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("avatar")
    public String avatar;

    @Expose
    @SerializedName("domain_id")
    public String mDomainId;

    @Expose
    @SerializedName("org_id")
    public String orgId;

    @Expose
    @SerializedName("last_timestamp")
    public long lastTimestamp;

    @Expose
    @SerializedName("last_message_id")
    public String lastMessageId;

    @Expose
    @SerializedName("last_message_text")
    public String lastMessageText;

    @Expose
    @SerializedName("last_message_show_type")
    public ShowType lastMessageShowType = ShowType.Text;

    @Expose
    @SerializedName("unread")
    public int unread;

    @Expose
    @SerializedName("entry_type")
    public EntryType entryType = EntryType.Normal;

    @Expose
    @SerializedName("entry_value")
    public String entryValue;

    /**
     * The unsent rich text draft (JSON), shown and restored when the chat is opened again.
     */
    @Expose
    @SerializedName("rich_draft")
    public String richDraft;

    @Expose
    @SerializedName("draft")
    public String draft;

    @Expose
    @SerializedName("top")
    public boolean top;

    @Expose
    @SerializedName("mute")
    public boolean mute;

    /**
     * Transient and left out of writeToParcel, so neither Java serialization, Gson nor a parcel
     * carries the selection; a restored session starts unselected.
     */
    public transient boolean select;

    public Session() {
    }

    public Session(String identifier, SessionType type) {
        this.identifier = identifier;
        this.type = type;
    }

    public boolean isDiscussionType() {
        // Counts both local and federation groups; isW6sDiscussionType below is true only for
        // Discussion.
        return SessionType.Discussion == type || SessionType.FederationDiscussion == type;
    }

    public boolean isW6sDiscussionType() {
        return SessionType.Discussion == type;
    }

    public boolean isFederationType() {
        return SessionType.FederationUser == type || SessionType.FederationDiscussion == type;
    }

    public boolean isAppType() {
        // The four app kinds, which SessionType.toParticipantType maps to an App participant.
        return SessionType.Service == type || SessionType.LightApp == type || SessionType.SystemApp == type || SessionType.NativeApp == type;
    }

    public boolean isUserType() {
        return SessionType.User == type || SessionType.FederationUser == type;
    }

    public void clearUnread() {
        unread = 0;
    }

    /**
     * Marks the session unread when it is not already (a random positive count, so the list shows
     * a dot for sessions whose messages are not counted one by one).
     */
    public void addRandomUnread() {
        // Leaves a positive count alone; otherwise nextInt(9) gives 0 to 8, so the count becomes 1
        // to 9.
        if (unread <= 0) {
            unread = 1 + new Random().nextInt(9);
        }
    }

    @Override
    public String getTitle() {
        // A null name becomes "", and the i18n, pinyin and participant titles all reuse this
        // value.
        return null == name ? "" : name;
    }

    @Override
    public String getTitleI18n(Context context) {
        return getTitle();
    }

    @Override
    public String getTitlePinyin() {
        return getTitle();
    }

    @Override
    public String getParticipantTitle() {
        return getTitle();
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getInfo() {
        return lastMessageText;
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
        return identifier;
    }

    @Override
    public String getDomainId() {
        return mDomainId;
    }

    @Override
    public String getBizId() {
        return identifier;
    }

    @Override
    public boolean isSelect() {
        return select;
    }

    @Override
    public void select(boolean select) {
        this.select = select;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Session)) {
            return false;
        }
        // Only the identifier decides equality; TextUtils.equals treats two null identifiers as
        // equal, which matches hashCode returning 0 for null.
        return TextUtils.equals(identifier, ((Session) o).identifier);
    }

    @Override
    public int hashCode() {
        return null == identifier ? 0 : identifier.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        // Enums are written as ordinals, with -1 for null. The Parcel constructor must read the
        // same sequence, and its values() lookup ties each ordinal to the current constant order.
        dest.writeInt(null == type ? -1 : type.ordinal());
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeString(mDomainId);
        dest.writeString(orgId);
        dest.writeLong(lastTimestamp);
        dest.writeString(lastMessageId);
        dest.writeString(lastMessageText);
        dest.writeInt(null == lastMessageShowType ? -1 : lastMessageShowType.ordinal());
        dest.writeInt(unread);
        dest.writeInt(null == entryType ? -1 : entryType.ordinal());
        dest.writeString(entryValue);
        dest.writeString(richDraft);
        dest.writeString(draft);
        // Booleans are written as 1 or 0 ints.
        dest.writeInt(top ? 1 : 0);
        dest.writeInt(mute ? 1 : 0);
    }

    protected Session(Parcel in) {
        identifier = in.readString();
        int t = in.readInt();
        // -1 maps back to null, so a null type survives the round trip instead of reverting to the
        // User default.
        type = -1 == t ? null : SessionType.values()[t];
        name = in.readString();
        avatar = in.readString();
        mDomainId = in.readString();
        orgId = in.readString();
        lastTimestamp = in.readLong();
        lastMessageId = in.readString();
        lastMessageText = in.readString();
        int s = in.readInt();
        lastMessageShowType = -1 == s ? null : ShowType.values()[s];
        unread = in.readInt();
        int e = in.readInt();
        entryType = -1 == e ? null : EntryType.values()[e];
        entryValue = in.readString();
        richDraft = in.readString();
        draft = in.readString();
        // Any value other than 1 reads as false.
        top = 1 == in.readInt();
        mute = 1 == in.readInt();
    }

    public static final Creator<Session> CREATOR = new Creator<Session>() {
        @Override
        public Session createFromParcel(Parcel source) {
            return new Session(source);
        }

        @Override
        public Session[] newArray(int size) {
            return new Session[size];
        }
    };
}
