package com.selnotro.atwork.infrastructure.model.setting.remote.domain

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TodoSettings(
    @SerializedName("tabs")
    var tabs: ArrayList<TodoEntity> = arrayListOf()
): Parcelable {

    constructor(parcel: Parcel) : this(
        mutableListOf<TodoEntity>().apply {
            val size = parcel.readInt()
            for (x in 0 until size){
                add(TodoSettings.TodoEntity.CREATOR.createFromParcel(parcel))
            }

        } as ArrayList<TodoEntity>)


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No null marker is written because tabs is a non-null list.
        parcel.writeInt(tabs.size)
        tabs.forEach {
            it.writeToParcel(parcel,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TodoSettings> {
        override fun createFromParcel(parcel: Parcel): TodoSettings {
            return TodoSettings(parcel)
        }

        override fun newArray(size: Int): Array<TodoSettings?> {
            return arrayOfNulls(size)
        }
    }




    /**
     * Settings for one tab; every field has a default, so an entity can be built with no
     * arguments.
     */
    class TodoEntity(
        @SerializedName("name")
        private var name: String = "",
        @SerializedName("property")
        var property: String = "",
        @SerializedName("alias")
        var alias: String = "",
        @SerializedName("en_alias")
        var enAlias: String = "",
        @SerializedName("tw_alias")
        var twAlias: String = "",
        @SerializedName("display")
        var display: Boolean = true
    ) : Parcelable {
        /**
         * Strings are read with !! because every string field is non-null and so is written
         * non-null; display becomes true for any nonzero int.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(property)
            parcel.writeString(alias)
            parcel.writeString(enAlias)
            parcel.writeString(twAlias)
            // display is stored as 1 or 0, and the reader maps any nonzero value back to true.
            parcel.writeInt(if (display) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<TodoEntity> {
            override fun createFromParcel(parcel: Parcel): TodoEntity {
                return TodoEntity(parcel)
            }

            override fun newArray(size: Int): Array<TodoEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
