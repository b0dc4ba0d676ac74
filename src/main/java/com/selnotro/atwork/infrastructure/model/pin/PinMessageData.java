/*
 * Models one pinned chat message, filled from JSON by Gson through the serialized names on its
 * fields, and passed between Android components as a Parcelable. Two instances count as the same
 * pin when their pinId values match. writeToParcel and the Parcel constructor copy the same fields
 * in the same order, so the two must change together. The message body is turned into a
 * PostTypeMessage only when getDataMessage is first called, and that result is then kept for later
 * calls.
 */
package com.selnotro.atwork.infrastructure.model.pin;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.utils.MessageCovertUtil;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class PinMessageData  implements Parcelable {
    public String chatId = "";
    @SerializedName("delivery_id")
    public String msgId = "";
    @SerializedName("id")
    public String pinId = "";
    @SerializedName("pin_code")
    public String pinCode = "";
    @SerializedName("source_domain")
    public String sourceDomain = "";
    @SerializedName("source_type")
    public String sourceType = "";
    @SerializedName("source_id")
    public String sourceId = "";
    @SerializedName("source_name")
    public String sourceName = "";
    @SerializedName("source_avatar")
    public String sourceAvatar = "";
    @SerializedName("operator_domain")
    public String operatorDomain = "";
    @SerializedName("operator_type")
    public String operatorType = "";
    @SerializedName("operator_id")
    public String operatorId = "";
    @SerializedName("operator_name")
    public String operatorName = "";
    @SerializedName("body")
    public String body = "";
    @SerializedName("body_type")
    public String bodyType = "";
    @SerializedName("body_string")
    public String bodyString = "";
    @SerializedName("delivery_time")
    public long deliveryTime = 0L;
    @SerializedName("pin_time")
    public long pinTime = 0L;
    @SerializedName("create_time")
    public long createTime = 0L;
    @SerializedName("modify_time")
    public long modifyTime = 0L;
    @SerializedName("disabled")
    public boolean disabled;
    @SerializedName("searchable_text")
    public String searchableText;
    @SerializedName("visible_scope")
    public int visibleScope;
    @SerializedName("cost")
    public long mCost;

    /**
     * Only pinId decides equality, so two copies of one pin with different modifyTime or body
     * still match, and a HashSet keeps just one of them.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PinMessageData that = (PinMessageData) o;
        return this.pinId.equals(that.pinId);
    }

    /**
     * Hashes pinId alone so that hashCode agrees with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(pinId);
    }


    /**
     * Gson uses a no-arg constructor when one exists, so keys missing from the JSON keep these
     * defaults: not disabled, empty searchable text and scope 0.
     */
    public PinMessageData() {
        disabled = false;
        searchableText = "";
        visibleScope = 0;
    }

    /**
     * Called by CREATOR. Every value set before the reads is overwritten by the data read from the
     * Parcel.
     */
    protected PinMessageData(Parcel in) {
        disabled = false;
        searchableText = "";
        visibleScope = 0;
        // Reads must follow the exact order and types used in writeToParcel, so adding or moving a
        // field means changing both places. dataMessage is not read, so it comes back as null.
        pinId = in.readString();
        chatId = in.readString();
        msgId = in.readString();
        sourceDomain = in.readString();
        sourceType = in.readString();
        sourceId = in.readString();
        sourceName = in.readString();
        sourceAvatar = in.readString();
        operatorDomain = in.readString();
        operatorType = in.readString();
        operatorId = in.readString();
        operatorName = in.readString();
        body = in.readString();
        bodyType = in.readString();
        bodyString = in.readString();
        deliveryTime = in.readLong();
        pinTime = in.readLong();
        createTime = in.readLong();
        modifyTime = in.readLong();
        mCost = in.readLong();
        // The boolean travels as one byte, and any non-zero byte reads back as true.
        disabled = in.readByte() != 0;
        searchableText = in.readString();
        visibleScope = in.readInt();
        pinCode = in.readString();
    }


    /**
     * Cache for the converted body. It is not written to the Parcel, so a copy rebuilt from one
     * starts with this field null.
     */
    public PostTypeMessage dataMessage;

    /**
     * Returns the cached message when there is one. Otherwise it builds one from msgId,
     * deliveryTime, bodyType and body and stores it. Changing those fields after the first call
     * does not refresh the cache, and a null result means the next call converts again.
     */
    public PostTypeMessage getDataMessage() {
        if(dataMessage != null) {
            return dataMessage;
        }
       dataMessage = MessageCovertUtil.covertPureBodyToMessage(this.msgId, this.deliveryTime, this.bodyType, this.body);
        return dataMessage;
    }

    /**
     * Zero means the flattened data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pinId);
        dest.writeString(chatId);
        dest.writeString(msgId);
        dest.writeString(sourceDomain);
        dest.writeString(sourceType);
        dest.writeString(sourceId);
        dest.writeString(sourceName);
        dest.writeString(sourceAvatar);
        dest.writeString(operatorDomain);
        dest.writeString(operatorType);
        dest.writeString(operatorId);
        dest.writeString(operatorName);
        dest.writeString(body);
        dest.writeString(bodyType);
        dest.writeString(bodyString);
        dest.writeLong(deliveryTime);
        dest.writeLong(pinTime);
        dest.writeLong(createTime);
        dest.writeLong(modifyTime);
        dest.writeLong(mCost);
        // Written as 1 or 0 so the constructor can read it back with readByte.
        dest.writeByte((byte) (disabled ? 1 : 0));
        dest.writeString(searchableText);
        dest.writeInt(visibleScope);
        dest.writeString(pinCode);
    }

    /**
     * Android uses this to rebuild instances from a Parcel, and newArray to build typed arrays of
     * them.
     */
    public static final Creator<PinMessageData> CREATOR = new Creator<PinMessageData>() {
        @Override
        public PinMessageData createFromParcel(Parcel in) {
            return new PinMessageData(in);
        }

        @Override
        public PinMessageData[] newArray(int size) {
            return new PinMessageData[size];
        }
    };

}
