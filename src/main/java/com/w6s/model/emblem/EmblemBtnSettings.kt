/*
 * Describes the action button shown for an emblem: whether it appears, its label in two languages,
 * and where it leads, either to an app by appId or to a web link. showBtnText picks the label for
 * the locale, and isFetchFromApp and isFetchFromLink let callers tell the jump targets apart. The
 * fields go through Parcel as one int followed by six strings.
 */
package com.w6s.model.emblem

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.selnotro.atwork.infrastructure.R
import com.selnotro.atwork.infrastructure.utils.language.LanguageUtil
import com.google.gson.annotations.SerializedName
import com.w6s.ctxApp

class EmblemBtnSettings constructor(
        @SerializedName("enabled")
        val enable: Boolean = false,//是否需要按钮
        @SerializedName("name")
        private val name: String = "",//按钮名称
        @SerializedName("en_name")
        private val enName: String = "",//英文按钮名称
        @SerializedName("jump_type")
        private val jumpType: String = "",//跳转类型
        @SerializedName("link")
        val link: String = "",//跳转链接
        @SerializedName("app_id")
        val appId: String = "",//配置应用id
        @SerializedName("owner_id")
        val orgId: String = ""//应用公用组织ID
) : Parcelable {

    val showBtnText: String
        get() {
            var r: String = if (LanguageUtil.isZhLocal(ctxApp)) {
                name
            } else {
                enName
            }

            // Only the label chosen for the locale is checked. So with a non-Chinese locale and an
            // empty enName, the resource string is shown even when name is filled.
            if (TextUtils.isEmpty(r)) {
                r = ctxApp.getString(R.string.emblem_to_fetch)
            }

            return r
        }

    /**
     * Each check needs both the matching jumpType and a non-empty target, so at most one of the
     * two can be true. A jumpType of "app" with an empty appId, or any other jumpType, makes both
     * false.
     */
    val isFetchFromApp: Boolean get() = jumpType == "app" && appId.isNotEmpty()

    val isFetchFromLink: Boolean get() = jumpType == "link" && link.isNotEmpty()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (enable) 1 else 0)
        out.writeString(name)
        out.writeString(enName)
        out.writeString(jumpType)
        out.writeString(link)
        out.writeString(appId)
        out.writeString(orgId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EmblemBtnSettings> {

            override fun createFromParcel(parcel: Parcel): EmblemBtnSettings {
                return EmblemBtnSettings(
                        parcel.readInt() != 0,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<EmblemBtnSettings?> {
                return arrayOfNulls(size)
            }
        }
    }

}
