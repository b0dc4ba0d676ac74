/*
 * Carries an organization's mail configuration: a suffix with an on/off switch, optional imap,
 * pop3 and smtp endpoints, an optional exchange value, a priority and scopes. Settings are
 * parceled field by field, with each optional endpoint preceded by a 0/1 presence flag.
 * getEmailType picks the account kind from which endpoints exist, and compareTo orders several
 * settings by priority.
 */
package com.selnotro.atwork.infrastructure.model.setting.remote.organization

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EmailSettings(@SerializedName("suffix") val suffix: String,
                         @SerializedName("suffix_enabled")val suffixEnable: Boolean,
                         @SerializedName("imap") val imap: EmailProtocol?,
                         @SerializedName("pop3") val pop3: EmailProtocol?,
                         @SerializedName("smtp") val smtp: EmailProtocol?,
                         @SerializedName("exchange") val exchange: String?,
                         @SerializedName("priority") private val priority: Int,
                         @SerializedName("scopes") val scopes: List<String>?) : Parcelable, Comparable<EmailSettings> {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmailSettings> = object : Parcelable.Creator<EmailSettings> {
            override fun createFromParcel(parcel: Parcel): EmailSettings {
                return EmailSettings(parcel)
            }

            override fun newArray(size: Int): Array<EmailSettings?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Arguments are evaluated left to right, so each presence flag is read just before its
     * endpoint's fields. This order must mirror writeToParcel exactly, or every later field is
     * misread.
     */
    private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readInt() != 0, if (parcel.readInt() == 0) null else EmailProtocol.CREATOR.createFromParcel(parcel), if (parcel.readInt() == 0) null else EmailProtocol.CREATOR.createFromParcel(parcel), if (parcel.readInt() == 0) null else EmailProtocol.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readInt(), parcel.createStringArrayList())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.suffix)
        out.writeInt(if (this.suffixEnable) 1 else 0)
        if (this.imap == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.imap.writeToParcel(out, flags)
        }

        if (this.pop3 == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.pop3.writeToParcel(out, flags)
        }

        if (this.smtp == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.smtp.writeToParcel(out, flags)
        }

        out.writeString(this.exchange)
        out.writeInt(this.priority)
        out.writeStringList(this.scopes)
    }

    /**
     * Checks imap, then pop3, then exchange, and returns the first one present. smtp is not
     * considered, so settings with only smtp yield null. For example, imap and exchange both set
     * gives "imap".
     */
    fun getEmailType(): String? {
        if (this.imap != null) {
            return "imap"
        }

        if (this.pop3 != null) {
            return "pop3"
        }

        if (this.exchange != null) {
            return "ews"
        }

        return null
    }

    /**
     * Orders by ascending priority: sorting settings with priorities 5 and 2 puts the priority-2
     * entry first.
     */
    override fun compareTo(other: EmailSettings) = priority.compareTo(other.priority)
}
