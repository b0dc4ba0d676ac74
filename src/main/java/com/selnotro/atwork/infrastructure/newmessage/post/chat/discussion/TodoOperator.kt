package com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TodoOperator(
        @Expose
        @SerializedName("name")
        var name: String = "",

        @Expose
        @SerializedName("avatar")
        var avatar: String = "",

        @Expose
        @SerializedName("attributes")
        var attributes: HashMap<String, String> = hashMapOf(),

        @Expose
        @SerializedName("participant_id")
        var participantId: String = "",

        @Expose
        @SerializedName("participant_domain")
        var participantDomain: String = "",

        @Expose
        @SerializedName("operation_time")
        var operationTime: Long = 0
): Parcelable, Serializable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(avatar)

        // The size is written first so the reader knows how many key/value pairs follow. For
        // example, with {"a":"1"} the parcel receives 1, "a", "1".
        out.writeInt(attributes.size)
        // Pairs come out in HashMap iteration order, which need not match insertion order. The
        // reader puts each pair into a map, so the order does not matter.
        attributes.entries.forEach {
            out.writeString(it.key)
            out.writeString(it.value)
        }

        out.writeString(participantId)
        out.writeString(participantDomain)

        out.writeLong(operationTime)
    }


    //需要添加一个静态成员,名称为CREATOR,该对象实现了Parcelable.Creator接口
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TodoOperator> = Creator()
    }

    class Creator : Parcelable.Creator<TodoOperator> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): TodoOperator {

            val name: String = parcel.readString()!!
            val avatar: String = parcel.readString()!!

            // The count must be read before the pairs. A count of zero gives an empty map and the
            // loop does not run.
            val attributesSize = parcel.readInt()

            // entries are stored as read, null keys or values included
            val attributes = HashMap<String?, String?>(attributesSize)
            (0 until attributesSize).forEach { _ ->
                val k = parcel.readString()
                val v = parcel.readString()

                attributes.put(k, v)
            }

            val participantId = parcel.readString()!!
            val participantDomain = parcel.readString()!!

            // Read last, to match the final writeLong(operationTime) in writeToParcel.
            val op = parcel.readLong()

            return TodoOperator(name, avatar, attributes as HashMap<String, String>, participantId, participantDomain, op)
        }

        override fun newArray(size: Int): Array<TodoOperator?> {
            return arrayOfNulls(size)
        }
    }
}
