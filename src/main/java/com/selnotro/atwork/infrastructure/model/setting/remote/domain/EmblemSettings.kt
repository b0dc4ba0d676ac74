/*
 * Carries fourteen on/off flags that Gson decodes from JSON through the serialized names. They say
 * where an emblem and where a portrait are shown: chat list, title bar, discussion, search, mail,
 * personal info and own account. The same flags are flattened into a Parcel as fourteen ints and
 * rebuilt by CREATOR, which reads them back strictly by position. The write order, the read order
 * and the constructor's parameter order must therefore stay identical.
 */
package com.selnotro.atwork.infrastructure.model.setting.remote.domain

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to true, and because all have defaults Kotlin also emits a no-argument
 * constructor, so a key absent from the JSON leaves that flag true. The search and mail flags are
 * private yet still travel through the Parcel.
 */
class EmblemSettings(@SerializedName("private_chat_after_name") val emblemInChatList:Boolean = true,
                     @SerializedName("private_chat_top") val emblemInTitleBar:Boolean = true,
                     @SerializedName("group_chat_after_name") val emblemInDiscussion:Boolean = true,
                     @SerializedName("search_user") private val emblemInSearch:Boolean = true,
                     @SerializedName("mail_list") private val emblemInMail:Boolean = true,
                     @SerializedName("user_info_detail") val emblemInPersonalInfo:Boolean = true,
                     @SerializedName("me_of_menu_after_name") val emblemInMyAccount:Boolean = true,

                     @SerializedName("avatar_private_chat_after_name") val portraitInChatList:Boolean = true,
                     @SerializedName("avatar_private_chat_top") val portraitInTitleBar:Boolean = true,
                     @SerializedName("avatar_group_chat_after_name") val portraitInDiscussion:Boolean = true,
                     @SerializedName("avatar_search_user") private val portraitInSearch:Boolean = true,
                     @SerializedName("avatar_mail_list") private val portraitInMail:Boolean = true,
                     @SerializedName("avatar_user_info_detail") val portraitInPersonalInfo:Boolean = true,
                     @SerializedName("avatar_me_of_menu_after_name") val portraitInMyAccount:Boolean = true):Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each Boolean is written as 1 or 0, emblem flags first, then portrait flags in the matching
     * order; inserting a field anywhere shifts every later slot on read.
     */
    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeInt(if(emblemInChatList) 1 else 0)
        parcel.writeInt(if(emblemInTitleBar) 1 else 0)
        parcel.writeInt(if(emblemInDiscussion) 1 else 0)
        parcel.writeInt(if(emblemInSearch) 1 else 0)
        parcel.writeInt(if(emblemInMail) 1 else 0)
        parcel.writeInt(if(emblemInPersonalInfo) 1 else 0)
        parcel.writeInt(if(emblemInMyAccount) 1 else 0)

        parcel.writeInt(if(portraitInChatList) 1 else 0)
        parcel.writeInt(if(portraitInTitleBar) 1 else 0)
        parcel.writeInt(if(portraitInDiscussion) 1 else 0)
        parcel.writeInt(if(portraitInSearch) 1 else 0)
        parcel.writeInt(if(portraitInMail) 1 else 0)
        parcel.writeInt(if(portraitInPersonalInfo) 1 else 0)
        parcel.writeInt(if(portraitInMyAccount) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<EmblemSettings> {
        override fun createFromParcel(parcel: Parcel): EmblemSettings {
            // Any nonzero int reads back as true, so 1 gives true and 0 gives false; the fourteen
            // reads map onto the constructor's parameters positionally.
            return EmblemSettings(parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,

                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0)

        }

        override fun newArray(size: Int): Array<EmblemSettings?> {
            return arrayOfNulls(size)
        }
    }


}
