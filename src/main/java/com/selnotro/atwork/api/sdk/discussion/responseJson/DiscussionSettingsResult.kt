/*
 * Holds discussion settings parsed by Gson and passes them between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads
 * them back in that same order, so the two must change together. Before each nullable nested
 * settings object, an int flag is written: 0 for null, 1 for present.
 */
package com.selnotro.atwork.api.sdk.discussion.responseJson

import android.os.Parcel
import android.os.Parcelable
import com.selnotro.atwork.api.sdk.discussion.requestJson.ConversationSettings
import com.selnotro.atwork.api.sdk.discussion.requestJson.DiscussionMoreSettings
import com.google.gson.annotations.SerializedName

class DiscussionSettingsResult(@SerializedName("show_nickname")
                               private var showNickname: Boolean = false,

                               @SerializedName("weixin_sync_enabled")
                               @JvmField
                               var weChatSyncEnable: Boolean = false,

                               @SerializedName("conversation_settings")
                               private var conversationSettings: ConversationSettings? = null,

                               @SerializedName("show_watermark")
                               @JvmField
                               var watermarkEnable: Boolean = false,

                               @SerializedName("owner_control")
                               @JvmField
                               var ownerControl: Boolean = false,

                               @SerializedName("more_settings")
                               @JvmField
                               var moreSettings: DiscussionMoreSettings? = null) : Parcelable {

    /**
     * Private chat counts as enabled unless moreSettings exists and its own flag says otherwise,
     * so a null moreSettings gives true.
     */
    fun chatPrivatelyEnabled() = moreSettings?.chatPrivatelyEnabled ?: true

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each boolean is written as an int, 1 for true and 0 for false. On reading, any nonzero
        // value becomes true.
        parcel.writeInt(if (showNickname) 1 else 0)

        parcel.writeInt(if (weChatSyncEnable) 1 else 0)


        // The presence flag tells the reader whether nested data follows. Nested data is written
        // only when the flag is 1, so the reader never consumes bytes that were not written.
        if (conversationSettings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is needed because Kotlin does not smart-cast a mutable property after a null
            // check.
            conversationSettings!!.writeToParcel(parcel, flags)
        }

        parcel.writeInt(if (watermarkEnable) 1 else 0)

        parcel.writeInt(if (ownerControl) 1 else 0)

        if (moreSettings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            moreSettings!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DiscussionSettingsResult> {

        override fun createFromParcel(parcel: Parcel): DiscussionSettingsResult {
            // Reads arguments in constructor order, which matches the write order: showNickname,
            // weChatSyncEnable, the conversation flag and its data, watermarkEnable, ownerControl,
            // then the more-settings flag and its data.
            return DiscussionSettingsResult(
                    0 != parcel.readInt(),
                    0 != parcel.readInt(),
                    if (0 == parcel.readInt()) null else ConversationSettings.CREATOR.createFromParcel(parcel),
                    0 != parcel.readInt(),
                    0 != parcel.readInt(),
                    if (0 == parcel.readInt()) null else DiscussionMoreSettings.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DiscussionSettingsResult?> {
            return arrayOfNulls(size)
        }
    }


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DiscussionSettingsResult> = Creator()

    }
}
