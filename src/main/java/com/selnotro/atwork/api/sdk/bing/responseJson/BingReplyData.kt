/*
 * Holds one reply as Gson reads it from JSON, and lets it pass through an Android Parcel or turn
 * into a BingReply. The outer class writes its own fields, then has the nested content write its
 * fields into the same parcel, so CREATOR must read them back in exactly that order.
 * convertToBingReply serializes the content again with Gson, picking a request shape by the
 * content type.
 */
package com.selnotro.atwork.api.sdk.bing.responseJson

import android.os.Parcel
import android.os.Parcelable

import com.selnotro.atwork.api.sdk.bing.requestJson.BingReplyFileReq
import com.selnotro.atwork.api.sdk.bing.requestJson.BingReplyImageReq
import com.selnotro.atwork.api.sdk.bing.requestJson.BingReplyTextReq
import com.selnotro.atwork.api.sdk.bing.requestJson.BingReplyVoiceReq
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.w6s.model.bing.BingReply

import java.util.HashMap

class BingReplyData(@SerializedName("reply_id") private val replyId: String = "",
                             @SerializedName("reply_time") private val replyTime: Long = 0,
                             @SerializedName("metadata") private val metadata: HashMap<String, String> = HashMap(),
                             @SerializedName("content_type") private val contentType: String = "",
                             @SerializedName("content") private val content : BingReplyContent = BingReplyContent()) : Parcelable{


    /**
     * Carries the union of fields used by text, file, image and voice replies; each type reads
     * only the fields it needs.
     */
    class BingReplyContent(@SerializedName("content") val content: String = "",
                                    @SerializedName("name") val name: String = "",
                                    @SerializedName("size") val size: Long = 0,
                                    @SerializedName("media_id") val mediaId: String = "",
                                    @SerializedName("is_gif") val isGif: Boolean = false,
                                    @SerializedName("duration") val duration: Int = 0) : Parcelable{

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(content)
            parcel.writeString(name)
            parcel.writeLong(size)
            parcel.writeString(mediaId)
            // The flag travels as 1 or 0 and is read back as true for any nonzero value.
            parcel.writeInt(if (isGif) 1 else 0)
            parcel.writeInt(duration)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<BingReplyContent> {
            override fun createFromParcel(parcel: Parcel): BingReplyContent {
                // Reads in the order writeToParcel wrote: content, name, size, mediaId, gif flag,
                // duration; a null string read back throws at the !!.
                return BingReplyContent(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readLong(),
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readInt())
            }

            override fun newArray(size: Int): Array<BingReplyContent?> {
                return arrayOfNulls(size)
            }
        }

    }



    /**
     * Layout is replyId, replyTime, the metadata count followed by key and value pairs,
     * contentType, then the content's fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(replyId)
        parcel.writeLong(replyTime)
        parcel.writeInt(metadata.size)
        metadata.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
        parcel.writeString(contentType)
        // The content's fields go straight into this parcel, so CREATOR reads them back by calling
        // BingReplyContent.CREATOR directly.
        content.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun convertToBingReply(): BingReply {
        return BingReply().apply {
            this.replyId = this@BingReplyData.replyId
            this.timestamp = this@BingReplyData.replyTime
            this.replyBingType = this@BingReplyData.contentType
            // This JSON of the whole content is kept only when contentType matches none of text,
            // file, image or voice.
            this.bingReplyRaw = Gson().toJson(this@BingReplyData.content)

            // Type checks ignore case, so "TEXT" or "Text" also take this branch; a text reply
            // keeps just the content string plus metadata.
            if ("text".equals(this@BingReplyData.contentType, true)) {
                this.bingReplyRaw = Gson().toJson(BingReplyTextReq(this@BingReplyData.content.content).apply {
                    metadata = this@BingReplyData.metadata
                })
            }

            // File replies keep size, mediaId and name but leave out the text, gif flag and
            // duration.
            if ("file".equals(this@BingReplyData.contentType, true)) {
                this.bingReplyRaw = Gson().toJson(BingReplyFileReq().apply {
                    metadata = this@BingReplyData.metadata
                    this.size = this@BingReplyData.content.size
                    mediaId = this@BingReplyData.content.mediaId
                    name = this@BingReplyData.content.name
                })
            }

            // For example, contentType "Image" yields JSON with size, mediaId, isGif and metadata,
            // without a name.
            if ("image".equals(this@BingReplyData.contentType, true)) {
                this.bingReplyRaw = Gson().toJson(BingReplyImageReq().apply {
                    metadata = this@BingReplyData.metadata
                    this.size = this@BingReplyData.content.size
                    mediaId = this@BingReplyData.content.mediaId
                    isGif = this@BingReplyData.content.isGif
                })
            }

            // Voice replies carry only mediaId and duration besides metadata.
            if ("voice".equals(this@BingReplyData.contentType, true)) {
                this.bingReplyRaw = Gson().toJson(BingReplyVoiceReq().apply {
                    metadata = this@BingReplyData.metadata
                    mediaId = this@BingReplyData.content.mediaId
                    duration = this@BingReplyData.content.duration

                })
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<BingReplyData> {
        override fun createFromParcel(parcel: Parcel): BingReplyData {
            // read back in the same order as writeToParcel wrote
            val replyId = parcel.readString()!!
            val replyTime = parcel.readLong()
            // The count written first tells how many key and value pairs follow.
            val size = parcel.readInt()
            val metadata = HashMap<String, String>(size)
            (0 until size).forEach {
                // Kotlin evaluates the index before the assigned value, so the key is read before
                // its value; a null read becomes an empty string, so two null keys fold into one
                // entry.
                metadata[parcel.readString() ?: ""] = parcel.readString() ?: ""
            }
            val contentType = parcel.readString()!!
            val content = BingReplyContent.CREATOR.createFromParcel(parcel)
            return BingReplyData(replyId, replyTime, metadata, contentType, content)
        }

        override fun newArray(size: Int): Array<BingReplyData?> {
            return arrayOfNulls(size)
        }
    }
}
