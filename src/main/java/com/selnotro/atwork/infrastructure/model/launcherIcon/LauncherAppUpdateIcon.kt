/*
 * Describes a launcher icon change with start and end times and hint texts, built by Gson from
 * JSON or rebuilt from a Parcel. Both getShow methods pass the plain, Tw and En variants of a hint
 * to I18nInfo.getNameI18n, which chooses the string to show. writeToParcel and
 * Creator.createFromParcel must keep the same field order and types. manual travels last because
 * it is not a constructor parameter.
 */
package com.selnotro.atwork.infrastructure.model.launcherIcon

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.selnotro.atwork.infrastructure.model.i18n.I18nData
import com.selnotro.atwork.infrastructure.model.i18n.I18nInfo
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, with -1 for both times and empty strings elsewhere. endHint alone
 * is var, so it can change after construction.
 */
class LauncherAppUpdateIcon(
    @SerializedName("id")
    private val id: String = "",

    @SerializedName("domain_id")
    private val domainId: String = "",

    @SerializedName("icon_code")
    val iconCode: String = "",

    @SerializedName("start_time")
    val startTime: Long = -1,

    @SerializedName("start_hint")
    val startHint: String = "",

    @SerializedName("start_en_hint")
    val startEnHint: String = "",

    @SerializedName("start_tw_hint")
    val startTwHint: String = "",

    @SerializedName("end_time")
    val endTime: Long = -1,

    @SerializedName("end_hint")
    var endHint: String = "",

    @SerializedName("end_en_hint")
    val endEnHint: String = "",

    @SerializedName("end_tw_hint")
    val endTwHint: String = ""
) : Parcelable {

    /**
     * manual is outside the constructor, so it starts false and is set afterwards, either by Gson
     * or by Creator's apply block.
     */
    @SerializedName("manual")
    var manual = false

    /**
     * context must not be null, because !! throws NullPointerException.
     */
    fun getShowStartHint(context: Context?): String {
       return I18nInfo.getNameI18n(context!!, object : I18nData() {

            override fun getStringName(): String {
                return startHint
            }

            override fun getStringTwName(): String {
                return startTwHint
            }

            override fun getStringEnName(): String {
                return startEnHint
            }
        })
    }

    /**
     * Follows the same pattern over the end hints; endHint is read at call time, so later
     * assignments to it are shown.
     */
    fun getShowEndHint(context: Context?): String {
        return I18nInfo.getNameI18n(context!!, object : I18nData() {

            override fun getStringName(): String {
                return endHint
            }

            override fun getStringTwName(): String {
                return endTwHint
            }

            override fun getStringEnName(): String {
                return endEnHint
            }
        })
    }

    override fun toString(): String {
        // Leaves out every hint and manual, so icons differing only there print alike.
        return "AppUpdateIcon(id='$id', domainId='$domainId', iconCode='$iconCode', starttime=$startTime, endTime=$endTime)"
    }

    override fun describeContents(): Int {
        // 0 means no file descriptors are written.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(domainId)
        out.writeString(iconCode)
        out.writeLong(startTime)
        out.writeString(startHint)
        out.writeString(startEnHint)
        out.writeString(startTwHint)
        out.writeLong(endTime)
        out.writeString(endHint)
        out.writeString(endEnHint)
        out.writeString(endTwHint)
        // Written as 1 or 0; createFromParcel treats any nonzero int as true.
        out.writeInt(if (manual) 1 else 0)
    }

    class Creator : Parcelable.Creator<LauncherAppUpdateIcon> {
        override fun createFromParcel(parcel: Parcel): LauncherAppUpdateIcon {
            // The reads follow the write order and the constructor's parameter order: id,
            // domainId, iconCode, startTime, the three start hints, endTime, the three end
            // hints, then manual.
            return LauncherAppUpdateIcon(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()).apply { manual = parcel.readInt() != 0 }
        }

        override fun newArray(size: Int): Array<LauncherAppUpdateIcon?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LauncherAppUpdateIcon> = Creator()
    }
}
