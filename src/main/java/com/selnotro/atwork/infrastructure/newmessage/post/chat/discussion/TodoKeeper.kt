package com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion

import android.os.Parcel
import android.os.Parcelable

import com.selnotro.atwork.infrastructure.model.user.User
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TodoKeeper(
        @Expose
        @SerializedName("keeper_domain")
        var keeperDomain: String = "",

        @Expose
        @SerializedName("keeper_id")
        var keeperId: String = "",

        @Expose
        @SerializedName("name")
        var _name: String = "",

        @Expose
        @SerializedName("avatar")
        var avatar: String = ""
): Parcelable, Serializable {

    /**
     * Uses the name that User.getNameFromProvider returns for keeperId when it is non-null and
     * non-empty, and otherwise the stored _name. A provider result of "" therefore still gives
     * _name.
     */
    fun getName(): String {
        return User.getNameFromProvider(keeperId)?.takeIf { it.isNotEmpty() } ?: _name
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(keeperDomain)
        out.writeString(keeperId)
        out.writeString(_name)
        out.writeString(avatar)
    }


    //需要添加一个静态成员,名称为CREATOR,该对象实现了Parcelable.Creator接口
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TodoKeeper> = Creator()
    }

    class Creator : Parcelable.Creator<TodoKeeper> {
        override fun createFromParcel(parcel: Parcel): TodoKeeper {
            // The arguments follow the write order: keeperDomain, keeperId, _name, avatar.
            return TodoKeeper(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TodoKeeper?> {
            return arrayOfNulls(size)
        }
    }
}
