/*
 * Wraps a list of DocRolesOpsReq under the JSON key "authorizations" for Gson, and lets the whole
 * list travel through a Parcel. writeToParcel writes the element count and then each element in
 * order, and CREATOR reads that count back and rebuilds that many elements, so the two sides must
 * stay in step.
 */
package com.prirator.api.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * <pre>
 * desc     : 文档 更新权限数据类 参数组
 * </pre>
 */
class Authorizations(@field:SerializedName("authorizations") var authorizations: ArrayList<DocRolesOpsReq> = ArrayList()) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(authorizations.size)
        for (authorization in authorizations) {
            authorization.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR  = object : Parcelable.Creator<Authorizations> {

            override fun createFromParcel(parcel: Parcel): Authorizations {
                // The count must be read before any element; for example, 2 means two
                // DocRolesOpsReq follow in the parcel.
                val count: Int = parcel.readInt()
                val authorizations: ArrayList<DocRolesOpsReq> = ArrayList(count)
                for (sj in 0 until count) {
                    authorizations.add(DocRolesOpsReq.CREATOR.createFromParcel(parcel))
                }
                return Authorizations(authorizations)
            }

            override fun newArray(size: Int): kotlin.Array<Authorizations?> {
                return arrayOfNulls(size)
            }
        }

    }

}
