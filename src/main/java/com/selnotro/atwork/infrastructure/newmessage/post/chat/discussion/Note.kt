/*
 * Describes a discussion note: its format, a list of attribute maps, a nested NoteId, a topic and
 * a remark. Gson parses it from the keys shown, and it is parcelled for passing between Android
 * components. The parcel layout is a string, then the attribute list as counts followed by
 * key/value pairs, then NoteId's three strings inline, then two more strings. createFromParcel
 * must consume it in exactly that order.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Note(
        @SerializedName("format")
        @Expose
        var format: String = "",

        @SerializedName("attributes")
        @Expose
        var attrs: ArrayList<LinkedHashMap<String, String>> = arrayListOf(),

        @SerializedName("note_id")
        @Expose
        var noteId: NoteId = NoteId(),

        @SerializedName("topic")
        @Expose
        var topic: String = "",

        @SerializedName("remark")
        @Expose
        var remark: String = ""
): Parcelable, Serializable {


    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Note> {
            override fun createFromParcel(source: Parcel): Note {
                // Rebuilds attrs from counts. For attrs = [{"a":"1","b":"2"}], the parcel holds 1,
                // 2, "a", "1", "b", "2", so the outer loop runs once and the inner loop twice.
                return Note(source.readString(), ArrayList<LinkedHashMap<String, String>>().apply {
                    val size = source.readInt()

                    repeat(size) {
                        val jSize = source.readInt()

                        // Presized to the entry count. LinkedHashMap keeps the keys in the order
                        // they were written.
                        val linkedHashMap = LinkedHashMap<String, String>(jSize)
                        repeat(jSize) {
                            val key = source.readString()
                            val value = source.readString()

                            linkedHashMap[key] = value
                        }

                        add(linkedHashMap)
                    }
                }, NoteId.CREATOR.createFromParcel(source), source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<Note?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(format)
        dest.writeInt(attrs.size)
        attrs.forEach { it ->
            dest.writeInt(it.size)

            it.forEach { k, v ->
                dest.writeString(k)
                dest.writeString(v)
            }
        }
        // Delegates to NoteId so its fields sit inline at this point, where NoteId.CREATOR reads
        // them back.
        noteId.writeToParcel(dest, flags)
        dest.writeString(topic)
        dest.writeString(remark)
    }
}
