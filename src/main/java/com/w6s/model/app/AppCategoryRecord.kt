/*
 * Models one app category parsed by Gson and passed as a Parcelable; only id and the computed
 * showTitle are public, with showTitle choosing between the English and default names by the app's
 * locale.
 */
package com.w6s.model.app

import android.os.Parcelable
import android.text.TextUtils
import com.selnotro.atwork.infrastructure.utils.language.LanguageUtil
import com.google.gson.annotations.SerializedName
import com.w6s.ctxApp
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppCategoryRecord(
    @SerializedName("create_time") private val createTime: Long = -1L,
    @SerializedName("domain_id") private val domainId: String = "",
    @SerializedName("en_name") private val enName: String = "",
    @SerializedName("id") val id: String = "",
    @SerializedName("intro") private val intro: String = "",
    @SerializedName("name") private val name: String = "",
    @SerializedName("org_id") private val orgId: String = "",
    @SerializedName("refresh_time") private val refreshTime: Long = -1,
    @SerializedName("sort") private val sort: Int = 0
) :Parcelable{

    val showTitle: String
        get() {
           // In an English locale a non-empty enName wins; otherwise name is returned even if it
           // is empty, so a blank enName falls back to name.
           return if (LanguageUtil.isEnLocal(ctxApp) && !TextUtils.isEmpty(enName)) {
                return enName
            } else {
                name
            }
        }

}
