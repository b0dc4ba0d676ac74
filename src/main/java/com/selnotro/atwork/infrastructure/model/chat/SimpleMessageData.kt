/*
 * Holds a message's id and timestamp as a value object that can be compared, hashed and sent
 * through an Android Parcel. Equality and hashing both use the two fields. writeToParcel writes
 * the string and then the long, and createFromParcel must read them back in that same order.
 */
package com.selnotro.atwork.infrastructure.model.chat

import android.os.Parcel
import android.os.Parcelable

/**
 * Both properties are var, so changing one after the object is put in a hash-based collection
 * changes its hash and can make it impossible to find.
 */
class SimpleMessageData(var messageId: String = "", var messageTime: Long = -1) : Parcelable {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SimpleMessageData) return false

        if (messageId != other.messageId) return false
        if (messageTime != other.messageTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = messageId.hashCode()
        // The hash folds the id's hash with the time's hash, multiplying by 31, so two objects
        // that are equal always give equal hashes.
        result = 31 * result + messageTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "SimpleMessageData(messageId=$messageId, messageTime=$messageTime)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(messageId)
        dest.writeLong(messageTime)
    }

    companion object CREATOR : Parcelable.Creator<SimpleMessageData> {
        override fun createFromParcel(parcel: Parcel): SimpleMessageData {
            // The !! throws if the parcel holds a null string, but writeToParcel writes messageId,
            // which is a non-null String.
            return SimpleMessageData(parcel.readString()!!, parcel.readLong())
        }

        override fun newArray(size: Int): Array<SimpleMessageData?> {
            return arrayOfNulls(size)
        }
    }

}
