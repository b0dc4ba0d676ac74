/*
 * Describes a share of a file or folder. Gson fills password, item id and the private flag from
 * the JSON keys named in SerializedName, while shareId has no annotation. writeToParcel and
 * Creator handle only these four fields, in the same order.
 */
package com.prirator.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class DocShare(
    // 分享密码
    @SerializedName("password")
    val password: String = "",
    // 文件或文件夹id
    @SerializedName("item_id")
    val fileItemId: String = "",
    // 是否是私密分享
    @SerializedName("is_private")
    private var isPrivate: Boolean = true,
    // 分享id
    var shareId: String = ""
) : Doc() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(password)
        dest.writeString(fileItemId)
        // The private flag goes out as 1 or 0, and reading maps any non-zero value back to true.
        dest.writeInt(if (isPrivate) 1 else 0)
        dest.writeString(shareId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocShare> = Creator()
    }

    class Creator : Parcelable.Creator<DocShare> {
        override fun createFromParcel(parcelIn: Parcel): DocShare {
            // The argument order mirrors writeToParcel field for field; a null string from the
            // parcel throws through !!.
            return DocShare(
                parcelIn.readString()!!,
                parcelIn.readString()!!,
                parcelIn.readInt() != 0,
                parcelIn.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DocShare?> {
            return arrayOfNulls(size)
        }
    }
}
