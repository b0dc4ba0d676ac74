/*
 * Represents a link preview with a url, title, icon and summary, shown through the shared
 * BingMediaFollow view, where the summary serves as the content. The id is a random UUID with no
 * @Expose, and both it and the status travel in parcels in constructor order. getBingHyperlink
 * copies an ArticleItem into a new link and leaves the status at NOT_DOWNLOAD.
 */
package com.w6s.model.bing

import android.os.Parcel
import android.os.Parcelable
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleItem
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.UUID

class BingHyperlink (private val attachmentId: String = UUID.randomUUID().toString(),
        @Expose @SerializedName("url") var linkUrl: String = "",
        @Expose @SerializedName("title") var linkTitle: String = "",
        @Expose @SerializedName("icon") var linkIcon: String = "",
        @Expose @SerializedName("intro") var linkSummary: String = "",
        @Expose var linkFileStatus: FileStatus = FileStatus.NOT_DOWNLOAD): Parcelable, BingMediaFollow {
  override val title: String
        get() = linkTitle

    override val content: String
        get() = linkSummary

    override val id: String
        get() = attachmentId

    override val status: FileStatus
        get() = linkFileStatus

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The status is written by its enum name and restored with FileStatus.valueOf, so the reader
     * must know the same enum names as the writer.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(attachmentId)
        dest.writeString(linkUrl)
        dest.writeString(linkTitle)
        dest.writeString(linkIcon)
        dest.writeString(linkSummary)
        dest.writeString(linkFileStatus.name)
    }

    class Creator : Parcelable.Creator<BingHyperlink> {
        override fun createFromParcel(parcel: Parcel): BingHyperlink {
            return BingHyperlink(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, FileStatus.valueOf(parcel.readString()!!))

        }

        override fun newArray(size: Int): Array<BingHyperlink?> {
            return arrayOfNulls(size)
        }

    }


    companion object {
        @JvmField
        val CREATOR = Creator()

        /**
         * Each call creates a new UUID, so two links built from the same article get different
         * ids.
         */
        fun getBingHyperlink(articleItem: ArticleItem): BingHyperlink {
            return BingHyperlink().apply {
                linkUrl = articleItem.url
                linkIcon = articleItem.mCoverUrl
                linkTitle = articleItem.title
                linkSummary = articleItem.summary
            }
        }
    }
}
