/*
 * Describes a role id with its scopes and metadata entries, for Gson and for Parcels. The parcel
 * layout is the role id, the scope list, a count, then that many DocRolesMetaData written inline.
 * Authorizations nests these objects the same way, so reading must consume exactly what writing
 * produced, or every later value in the parcel is read at the wrong position.
 */
package com.prirator.api.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * <pre>
 * desc     : 权限对象数据类
 * </pre>
 */
class DocRolesOpsReq (
    @SerializedName("role_id") var roleId: String ="",
    @SerializedName("scopes")  val scopes : ArrayList<String> = ArrayList<String>(),
    @SerializedName("metadata") val metadatas : ArrayList<DocRolesMetaData> = ArrayList<DocRolesMetaData>()
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.roleId)
        out.writeStringList(this.scopes)
        out.writeInt(this.metadatas.size)
        for (metadata in this.metadatas) {
            metadata.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR  = object : Parcelable.Creator<DocRolesOpsReq> {

            override fun createFromParcel(parcel: Parcel): DocRolesOpsReq {
                val roleId: String = parcel.readString()!!
                // Reads the list written by writeStringList; a null list would fail the non-null
                // assertion.
                val scopes: ArrayList<String> = parcel.createStringArrayList()!!
                val count: Int = parcel.readInt()
                // For example, a count of 3 reads three metadata entries back in the order they
                // were written.
                val metadatas: ArrayList<DocRolesMetaData> = ArrayList(count)
                for (mj in 0 until count) {
                    metadatas.add(DocRolesMetaData.CREATOR.createFromParcel(parcel))
                }
                return DocRolesOpsReq(roleId, scopes, metadatas)
            }

            override fun newArray(size: Int): kotlin.Array<DocRolesOpsReq?> {
                return arrayOfNulls(size)
            }
        }

    }

}
