/*
 * Holds one discussion operator record, filled by Gson from the JSON keys id, domain_id, name,
 * avatar and type, and passed between Android components through a Parcel or Java serialization.
 * The writer, readFromParcel and the Parcel constructor move the same five strings in one fixed
 * order.
 */
package com.selnotro.atwork.infrastructure.model.discussion;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DiscussionOperator implements Parcelable, Serializable {

    /**
     * Gson fills this field from the JSON key "id".
     */
    @Expose
    @SerializedName("id")
    public String userId;

    @Expose
    @SerializedName("domain_id")
    public String domainId;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("avatar")
    public String avatar;

    @Expose
    @SerializedName("type")
    public String type;

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reads must follow this exact order; swapping any two writes would put values into the
        // wrong fields.
        dest.writeString(this.userId);
        dest.writeString(this.domainId);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.type);
    }

    /**
     * Refills an existing instance in place, while CREATOR builds a new one.
     */
    public void readFromParcel(Parcel source) {
        this.userId = source.readString();
        this.domainId = source.readString();
        this.name = source.readString();
        this.avatar = source.readString();
        this.type = source.readString();
    }

    public DiscussionOperator() {
    }

    protected DiscussionOperator(Parcel in) {
        this.userId = in.readString();
        this.domainId = in.readString();
        this.name = in.readString();
        this.avatar = in.readString();
        this.type = in.readString();
    }

    public static final Parcelable.Creator<DiscussionOperator> CREATOR = new Parcelable.Creator<DiscussionOperator>() {
        public DiscussionOperator createFromParcel(Parcel source) {
            return new DiscussionOperator(source);
        }

        // Returns an array whose slots are all null.
        public DiscussionOperator[] newArray(int size) {
            return new DiscussionOperator[size];
        }
    };
}
