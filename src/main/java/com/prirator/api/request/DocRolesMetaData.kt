/*
 * Describes one metadata entry, serialized by Gson under the keys scope, metadata and type, and
 * also passed as a Parcelable. The parcel order is scope, metadata, then type on both sides.
 * DocRolesOpsReq writes and reads these entries inline through writeToParcel and CREATOR.
 */
package com.prirator.api.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * <pre>
 * desc     : 权限对象 metadata 请求数据类
 * </pre>
 */
class DocRolesMetaData (
    @SerializedName("scope")var scope: String = "",
    @SerializedName("metadata")var metadata: String = "",
    @SerializedName("type")var type :Int = 0
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.scope)
        out.writeString(this.metadata)
        out.writeInt(this.type)
    }

    companion object {
        @JvmField
        val CREATOR  = object : Parcelable.Creator<DocRolesMetaData> {

            override fun createFromParcel(parcel: Parcel): DocRolesMetaData {
                // A null string in the parcel makes the non-null assertion throw.
                return DocRolesMetaData(parcel.readString()!!,parcel.readString()!!,parcel.readInt())
            }

            override fun newArray(size: Int): kotlin.Array<DocRolesMetaData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
