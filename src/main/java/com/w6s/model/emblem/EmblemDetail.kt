/*
 * Maps a badge record from JSON via Gson field names and presents it through EmblemShowItem. Name
 * and description are chosen between the Chinese and English fields on every read by checking the
 * app context locale. The avatar switches between the big icon's colour and gray variants
 * according to the gained flag. Wear state stays mutable so callers can flip it in place.
 */
package com.w6s.model.emblem

import com.selnotro.atwork.infrastructure.utils.extension.getAppContext
import com.selnotro.atwork.infrastructure.utils.language.LanguageUtil
import com.google.gson.annotations.SerializedName

/**
 * 勋章详情类
 * */
class EmblemDetail(
    @SerializedName("badge_id") val emblemId: String = "",
    @SerializedName("domain_id") private val domainId: String = "",
    @SerializedName("owner_id") private val ownerId: String = "",
    @SerializedName("icon") val emblemIcon: EmblemIcon = EmblemIcon(),
    @SerializedName("enabled_avatar") val enablePortrait: Boolean = false, // 是否能绑定头像
    @SerializedName("name") private val name: String = "",
    @SerializedName("en_name") private val enName: String = "",
    @SerializedName("judge_type") private val judgeType: Int = 0, //0:逻辑化
    @SerializedName("description") val desc: String = "",
    @SerializedName("en_description") private val enDesc: String = "",
    @SerializedName("button_settings") val emblemBtnSettings: EmblemBtnSettings = EmblemBtnSettings(),
    @SerializedName("additional_settings") val emblemAdditionalSettings: EmblemAdditionalSettings = EmblemAdditionalSettings(),
    @SerializedName("condition_settings") val emblemConditionSettings: EmblemConditionSettings = EmblemConditionSettings(),
    @SerializedName("avatar") val avatarPortrait: String = "",  //勋章绑定的头像名字
    @SerializedName("avatar_desc") val avatarPortraitDesc: String = "", //勋章绑定的头像解释文字
    @SerializedName("user_gained") val gained: Boolean = false, // 是否已经获取
    @SerializedName("badge_wore") var isWore: Boolean = false, // 是否是已佩戴的勋章
    @SerializedName("badge_avatar_wore") var isPortraitWore: Boolean = false, // 是否正在使用勋章包裹的头像
    @SerializedName("user_gain_time") val gainedTime: Long = -1L, // 收获时间
): EmblemShowItem {

    override val id: String
        get() = emblemId

    // Evaluated on each access, so a locale change shows without rebuilding the object; when
    // isZhLocal is false, enName is returned even if it is empty.
    override val showName: String
        get() = if (LanguageUtil.isZhLocal(getAppContext())) {
            name
        } else {
            enName
        }

    // Only the big icon is used: gained true gives the colour value, false the gray one, and
    // either may be null.
    override val showAvatar: String?
        get() = if (isGained()) {
            emblemIcon.emblemBigIconStatus.gainedStatus
        } else {
            emblemIcon.emblemBigIconStatus.unGainedStatus
        }


    fun isGained(): Boolean {
        return gained
    }

    // Writes go straight to isWore, so the flag set through the interface is the same one filled
    // from badge_wore.
    override var emblemWear: Boolean
        get() = isWore
        set(isWore) {
            this.isWore = isWore
        }

    override val isPortraitWear: Boolean get() {
        return isPortraitWore
    }


    val showDesc: String
        get() = if (LanguageUtil.isZhLocal(getAppContext())) {
            desc
        } else {
            enDesc
        }

    // Only judgeType 0 counts as logical, so the default value yields true.
    val isLogicalJudge: Boolean
        get() = judgeType == 0
}
