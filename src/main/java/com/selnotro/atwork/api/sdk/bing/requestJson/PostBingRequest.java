/*
 * Describes a new bing to send: its type, sender and recipient, members, attachments, links, body,
 * delivery channel and optional delay and remind times, built by chaining setters that return
 * this. Gson turns the @Expose fields into JSON, while the Parcelable side lets the whole request
 * be passed between Android components. The Parcel constructor must read values in exactly the
 * order writeToParcel writes them, which differs from the field order. replyPolicy,
 * bingConversation and metadata have no setters and are assigned directly.
 */
package com.selnotro.atwork.api.sdk.bing.requestJson;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.w6s.model.bing.BingAttachment;
import com.w6s.model.bing.BingHyperlink;
import com.w6s.model.bing.BingMember;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PostBingRequest implements Parcelable {

    /**
     * Initialized so a new request sends a conversation object, though the Parcel constructor
     * replaces it with whatever was written, null included.
     */
    @Expose
    @SerializedName("conversation")
    public BingConversation bingConversation = new BingConversation();

    @Expose
    @SerializedName("type")
    public String mBingType;

    public boolean mIsTextInputMode;

    @Expose
    @SerializedName("members")
    public List<BingMember> mBingMembers;

    @Expose
    @SerializedName("attachments")
    public List<BingAttachment> mAttachs;

    @Expose
    @SerializedName("hyperlinks")
    public List<BingHyperlink> mLinks;

    @Expose
    @SerializedName("from_type")
    public String mFromType;

    @Expose
    @SerializedName("from_name")
    public String mFromName;

    @Expose
    @SerializedName("from")
    public String mFromUserId;

    @Expose
    @SerializedName("from_domain")
    public String mFromDomainId;

    @Expose
    @SerializedName("to_type")
    public String mToType;

    @Expose
    @SerializedName("to")
    public String mToId;

    @Expose
    @SerializedName("to_domain")
    public String mToDomainId;

    /**
     * Starts as an empty map so callers can put entries without a null check.
     */
    @Expose
    @SerializedName("metadata")
    public HashMap<String, String> metadata = new HashMap<>();

    @Expose
    @SerializedName("body")
    public PostBingBody mBody;

    @Expose
    @SerializedName("channel")
    public String channel;

    @Expose
    @SerializedName("phone")
    public String mPhone;

    @Expose
    @SerializedName("reply_policy")
    public String replyPolicy;


    /**
     * Boxed Long so an unset trigger stays null and Gson leaves it out; the setters box a
     * primitive long.
     */
    @Expose
    @SerializedName("delay_trigger")
    public Long delayTrigger;

    @Expose
    @SerializedName("remind_trigger")
    public Long remindTrigger;

    public static PostBingRequest newPostBingRequest() {
        return new PostBingRequest();
    }


    public PostBingRequest setBingType(String bingType) {
        this.mBingType = bingType;
        return this;
    }

    public PostBingRequest setTextInputMode(boolean isTextInputMode) {
        this.mIsTextInputMode = isTextInputMode;
        return this;
    }

    public PostBingRequest setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public PostBingRequest setPhone(String phone) {
        this.mPhone = phone;
        return this;
    }

    public PostBingRequest setDelayTrigger(long delayTrigger) {
        this.delayTrigger = delayTrigger;
        return this;
    }

    public PostBingRequest setRemindTrigger(long remindTrigger) {
        this.remindTrigger = remindTrigger;
        return this;
    }

    public PostBingRequest setBingMembers(List<BingMember> bingMembers) {
        this.mBingMembers = bingMembers;
        return this;
    }

    public PostBingRequest setAttachs(List<BingAttachment> attachs) {
        this.mAttachs = attachs;
        return this;
    }

    /**
     * Takes ArrayList although the field is a List, so other List types must be copied into an
     * ArrayList first.
     */
    public PostBingRequest setLinks(ArrayList<BingHyperlink> links) {
        this.mLinks = links;
        return this;
    }

    public PostBingRequest setFromType(String fromType) {
        this.mFromType = fromType;
        return this;
    }

    public PostBingRequest setFromName(String fromName) {
        this.mFromName = fromName;
        return this;
    }

    public PostBingRequest setFromUserId(String fromUserId) {
        this.mFromUserId = fromUserId;
        return this;
    }

    public PostBingRequest setFromDomainId(String fromDomainId) {
        this.mFromDomainId = fromDomainId;
        return this;
    }


    public PostBingRequest setToType(String toType) {
        this.mToType = toType;
        return this;
    }

    public PostBingRequest setToId(String toId) {
        this.mToId = toId;
        return this;
    }

    public PostBingRequest setToDomainId(String toDomainId) {
        this.mToDomainId = toDomainId;
        return this;
    }

    public PostBingRequest setBody(PostBingBody body) {
        this.mBody = body;
        return this;
    }


    /**
     * Reads values in the same order writeToParcel writes them; adding, removing or reordering a
     * read here without the matching write shifts every later value and corrupts the object.
     */
    protected PostBingRequest(Parcel in) {
        mIsTextInputMode = in.readByte() != 0;
        mBingType = in.readString();
        // Each typed list comes back null if a null list was written, otherwise as a new list
        // built with the element type's CREATOR.
        mBingMembers = in.createTypedArrayList(BingMember.CREATOR);
        mAttachs = in.createTypedArrayList(BingAttachment.CREATOR);
        mLinks = in.createTypedArrayList(BingHyperlink.CREATOR);
        mFromType = in.readString();
        mFromUserId = in.readString();
        mFromDomainId = in.readString();
        mToType = in.readString();
        mToId = in.readString();
        mToDomainId = in.readString();
        mBody = (PostBingBody) in.readSerializable();
        channel = in.readString();
        // readValue pairs with writeValue, which records a type tag, so a null trigger is restored
        // as null rather than 0.
        delayTrigger = (Long) in.readValue(Long.class.getClassLoader());
        remindTrigger = (Long) in.readValue(Long.class.getClassLoader());
        replyPolicy = in.readString();
        bingConversation = in.readParcelable(BingConversation.class.getClassLoader());
        mFromName = in.readString();
        mPhone = in.readString();
        // Reads back the map written by writeMap; readHashMap returns a raw HashMap, assigned here
        // unchecked.
        metadata = in.readHashMap(String.class.getClassLoader());
    }

    /**
     * The no-argument constructor used by newPostBingRequest, and the one Gson can call, since the
     * other needs a Parcel.
     */
    public PostBingRequest() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stores the boolean as one byte, 1 for true and 0 for false, matching the != 0 test on
        // read.
        dest.writeByte((byte) (mIsTextInputMode ? 1 : 0));
        dest.writeString(mBingType);
        dest.writeTypedList(mBingMembers);
        dest.writeTypedList(mAttachs);
        dest.writeTypedList(mLinks);
        dest.writeString(mFromType);
        dest.writeString(mFromUserId);
        dest.writeString(mFromDomainId);
        dest.writeString(mToType);
        dest.writeString(mToId);
        dest.writeString(mToDomainId);
        // Java-serializes the body, so PostBingBody and everything it holds must stay
        // Serializable.
        dest.writeSerializable(mBody);
        dest.writeString(channel);

        // writeValue rather than writeLong, because the triggers may be null.
        dest.writeValue(delayTrigger);
        dest.writeValue(remindTrigger);

        dest.writeString(replyPolicy);
        dest.writeParcelable(bingConversation, flags);
        dest.writeString(mFromName);
        dest.writeString(mPhone);
        dest.writeMap(metadata);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild requests from a Parcel through the Parcel
     * constructor.
     */
    public static final Creator<PostBingRequest> CREATOR = new Creator<PostBingRequest>() {
        @Override
        public PostBingRequest createFromParcel(Parcel in) {
            return new PostBingRequest(in);
        }

        @Override
        public PostBingRequest[] newArray(int size) {
            return new PostBingRequest[size];
        }
    };
}
