/*
 * Holds where a to-do item came from, mapped by Gson from snake_case JSON keys and able to travel
 * in an Android Parcel or through Java serialization. writeToParcel writes the four scalar fields
 * and then both metadata lists, and CREATOR reads them back in the same order, reusing
 * metaDataFromParcel for both lists. Any field added to one side must be added at the same
 * position on the other, or every later value is read from the wrong place.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 待办来源
 *
 */
class TodoSource : Parcelable, Serializable {

    @Expose
    @SerializedName("source_id")
    var sourceId: String = ""

    /**
     * app 待办来源类型
     */
    @Expose
    @SerializedName("source_type")
    var sourceType: String = ""

    @Expose
    @SerializedName("source_time")
    var sourceTime: Long = 0

    @Expose
    @SerializedName("source_content")
    var sourceContent: String = ""

    @Expose
    @SerializedName("source_metadata")
    var sourceMetaData: ArrayList<HashMap<String, String>> = arrayListOf()

    @Expose
    @SerializedName("metadata")
    var metaData: ArrayList<HashMap<String, String>> = arrayListOf()

    /**
     * Leaves every field at its default: empty strings, a zero time and empty lists.
     */
    constructor()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sourceId)
        out.writeString(sourceType)
        out.writeLong(sourceTime)
        out.writeString(sourceContent)
        // Each list is written as its map count, then for each map its entry count followed by key
        // and value pairs. One map holding two entries writes 1, 2, k1, v1, k2, v2.
        out.writeInt(sourceMetaData.size)
        sourceMetaData.forEach {
            out.writeInt(it.size)
            it.forEach { entry ->
                out.writeString(entry.key)
                out.writeString(entry.value)
            }
        }
        // metaData comes straight after sourceMetaData with the same layout, matching the second
        // metaDataFromParcel call in createFromParcel.
        out.writeInt(metaData.size)
        metaData.forEach {
            out.writeInt(it.size)
            it.forEach { entry ->
                out.writeString(entry.key)
                out.writeString(entry.value)
            }
        }
    }


    constructor(sourceId: String = "", sourceType: String = "", sourceTime: Long = 0, sourceContent: String = "", sourceMetaData: ArrayList<HashMap<String, String>> = arrayListOf(), metaData: ArrayList<HashMap<String, String>> = arrayListOf()){
        this.sourceId = sourceId
        this.sourceType = sourceType
        this.sourceTime = sourceTime
        this.sourceContent = sourceContent
        this.sourceMetaData = sourceMetaData
        this.metaData = metaData
    }

    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<TodoSource> {
            override fun createFromParcel(parcel: Parcel): TodoSource {
                // Named arguments are evaluated in the order they are written, so the reads follow
                // the write order. A null string read from the parcel becomes "".
                return TodoSource(
                    sourceId = parcel.readString() ?: "",
                    sourceType = parcel.readString() ?: "",
                    sourceTime = parcel.readLong(),
                    sourceContent = parcel.readString() ?: "",
                    sourceMetaData = metaDataFromParcel(parcel),
                    metaData = metaDataFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<TodoSource?> {
                return arrayOfNulls(size)
            }

            // Reads the list count, then for each map its entry count and that many key and value
            // strings. A zero count gives an empty list, a null key or value becomes "", and a
            // repeated key keeps the last value read.
            private fun metaDataFromParcel(parcel: Parcel): ArrayList<HashMap<String, String>>{
                val list = arrayListOf<HashMap<String, String>>()
                val size = parcel.readInt()
                repeat(size){
                    val map = hashMapOf<String, String>()
                    val mapSize = parcel.readInt()
                    repeat(mapSize){
                        val key = parcel.readString() ?: ""
                        val value = parcel.readString() ?: ""
                        map[key] = value
                    }
                    list.add(map)
                }
                return list
            }
        }
    }
}
