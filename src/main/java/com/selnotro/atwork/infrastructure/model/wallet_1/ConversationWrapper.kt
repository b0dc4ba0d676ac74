/*
 * Groups a participant, an optional for-all flag and a list of AssetsInfo recipients, both for
 * Gson and for Parcelable transfer. writeToParcel and createFromParcel must stay in step field by
 * field: each field is a presence int followed by its value. Nested objects are written inline
 * with no length prefix, so one mismatched read shifts every later field.
 */
package com.selnotro.atwork.infrastructure.model.wallet_1

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

@Keep
data class ConversationWrapper(

        @Expose
        @SerializedName("conversation")
        var conversation : ParticipantInfo? = ParticipantInfo(),

        @Expose
        @SerializedName("for_all")
        var forAll : Boolean? = false,

        @Expose
        @SerializedName("recipients")
        var recipients : List<AssetsInfo>? = listOf()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // each nullable field is preceded by a 0/1 presence flag
        val conversation = this.conversation
        if (conversation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            conversation.writeToParcel(out, flags)
        }
        val forAll = this.forAll
        if (forAll == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The Boolean is stored as a second int: for example, forAll = true writes 1 then 1,
            // while null writes only 0.
            out.writeInt(if (forAll) 1 else 0)
        }
        val recipients = this.recipients
        if (recipients == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A null list writes just 0, while an empty list writes 1 then a size of 0, so the two
            // stay distinct after reading.
            out.writeInt(recipients.size)
            for (info in recipients) {
                info.writeToParcel(out, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ConversationWrapper> {
        override fun createFromParcel(parcel: Parcel): ConversationWrapper {
            val conversation = if (parcel.readInt() == 0) null else ParticipantInfo.CREATOR.createFromParcel(parcel)
            val forAll = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            var recipients: ArrayList<AssetsInfo>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // The rebuilt list is always an ArrayList, whatever List type was written.
                recipients = ArrayList(size)
                var i = 0
                while (i != size) {
                    recipients.add(AssetsInfo.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            return ConversationWrapper(conversation, forAll, recipients)
        }

        override fun newArray(size: Int): Array<ConversationWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
