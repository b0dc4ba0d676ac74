/*
 * Carries discussion group settings as a request body that Gson maps to snake_case JSON keys and
 * that can also travel through an Android Parcel. Every field is nullable. writeToParcel emits the
 * fields in constructor order, each preceded by a presence flag. CREATOR rebuilds the object by
 * reading the same flags and values in the same order, handing the two nested settings objects to
 * their own parcel code.
 */
package com.selnotro.atwork.api.sdk.discussion.requestJson

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 讨论组设置请求体
 *
 * @param showNickname 是否显示群昵称
 * @param weChatSyncEnable 是否开启微信同步
 * @param conversationSettings 会话设置
 * @param watermarkEnable 是否开启水印
 * @param ownerControl 群主管理模式
 * @param moreSettings 更多设置项
 */
class DiscussionSettingsRequest(
        @JvmField
        @field:SerializedName("show_nickname")
        var showNickname: Boolean? = null,

        @JvmField
        @field:SerializedName("weixin_sync_enabled")
        var weChatSyncEnable: Boolean? = null,

        @JvmField
        @field:SerializedName("conversation_settings")
        var conversationSettings: ConversationSettings? = null,

        @JvmField
        @field:SerializedName("show_watermark")
        var watermarkEnable: Boolean? = null,

        @JvmField
        @field:SerializedName("owner_control")
        var ownerControl: Boolean? = null,

        @JvmField
        @field:SerializedName("more_settings")
        var moreSettings: DiscussionMoreSettings? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Each nullable field becomes an int flag (0 absent, 1 present) followed by its value, so true
     * writes 1,1, false writes 1,0 and null writes just 0. Reordering or adding fields here must
     * be mirrored in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        showNickname.let {
            if (null == it) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        weChatSyncEnable.let {
            if (null == it) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        // Nested settings are written in place by their own writeToParcel, so
        // ConversationSettings.CREATOR must read back exactly what it writes, or every later field
        // shifts.
        conversationSettings.let {
            if (null == it) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }

        watermarkEnable.let {
            if (null == it) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }

        ownerControl.let {
            if (null == it) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }

        moreSettings.let {
            if (null == it) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<DiscussionSettingsRequest> {
        /**
         * Kotlin evaluates these arguments left to right, so each flag is read just before its
         * value, matching the write order. A 0 flag skips the value read entirely.
         */
        override fun createFromParcel(parcel: Parcel): DiscussionSettingsRequest {
            return DiscussionSettingsRequest(
                    if(0 == parcel.readInt()) null else parcel.readInt() != 0,
                    if(0 == parcel.readInt()) null else parcel.readInt() != 0,
                    if(0 == parcel.readInt()) null else ConversationSettings.CREATOR.createFromParcel(parcel),
                    if(0 == parcel.readInt()) null else parcel.readInt() != 0,
                    if(0 == parcel.readInt()) null else parcel.readInt() != 0,
                    if(0 == parcel.readInt()) null else DiscussionMoreSettings.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Gives the Parcelable framework an empty typed array for batch unparcelling.
         */
        override fun newArray(size: Int): Array<DiscussionSettingsRequest?> {
            return arrayOfNulls(size)
        }
    }
}
