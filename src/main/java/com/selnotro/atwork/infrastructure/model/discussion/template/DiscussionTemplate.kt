package com.selnotro.atwork.infrastructure.model.discussion.template

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature
import com.selnotro.atwork.infrastructure.model.i18n.CommonI18nInfoData
import com.selnotro.atwork.infrastructure.model.i18n.I18nInfo
import kotlinx.parcelize.Parcelize

/**
 * A template a discussion (group) is created from: its look, which parts are pinned (tags, roles,
 * features, scopes) and the features it brings. The "common" template stands for a plain
 * discussion without a template.
 */
@Parcelize
class DiscussionTemplate(
    @SerializedName("id") var id: String = "",
    @SerializedName("domain_id") var domainId: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("tw_name") var twName: String? = null,
    @SerializedName("en_name") var enName: String? = null,
    @SerializedName("avatar") var avatar: String? = null,
    @SerializedName("icon") var icon: String? = null,
    @SerializedName("label") var label: String? = null,
    @SerializedName("desc") var desc: String? = null,
    @SerializedName("disabled") var disabled: Boolean = false,
    @SerializedName("create_time") var createTime: Long = -1,
    @SerializedName("modify_time") var modifyTime: Long = -1,
    @SerializedName("tag_pinned") var tagPinned: Boolean = false,
    @SerializedName("role_pinned") var rolePinned: Boolean = false,
    @SerializedName("feature_pinned") var featurePinned: Boolean = false,
    @SerializedName("scope_pinned") var scopePinned: Boolean = false,
    @SerializedName("features") var features: List<ChatDetailFeature>? = null,
    @SerializedName("tags") var tags: List<DiscussionMemberTag>? = null
) : I18nInfo, Parcelable, Comparable<DiscussionTemplate> {

    override fun getStringName(): String? = name

    override fun getStringEnName(): String? = enName

    override fun getStringTwName(): String? = twName

    override fun getStringDesc(): String? = desc

    /**
     * The translated names, as kept with the template.
     */
    fun getI18nInfo(): CommonI18nInfoData = CommonI18nInfoData(name = name, enName = enName, twName = twName, label = label, desc = desc)

    fun isCommonNoTemplate(): Boolean = COMMON_TEMPLATE_ID == id

    /** The discussion's label: "text:RRGGBB" (or AARRGGBB) for a coloured text label, else an image's media id. */
    fun noLabel(): Boolean = label.isNullOrEmpty()

    val isColorLabel: Boolean
        get() = true == label?.substringAfterLast(':', "")?.let { (6 == it.length || 8 == it.length) && it.all { c -> c.isLetterOrDigit() && c.uppercaseChar() in "0123456789ABCDEF" } }

    val labelColorStr: String
        get() = if (isColorLabel) label.orEmpty().substringAfterLast(':') else ""

    /** The text of a coloured text label; "" for an image label. */
    val labelContent: String
        get() = if (isColorLabel) label.orEmpty().substringBeforeLast(':') else ""

    /** The label as shown (the image's media id of an image label). */
    fun getLabelI18n(context: android.content.Context): String? = if (isColorLabel) labelContent else label

    /** The plain (common) entry first, then the templates by creation time. */
    override fun compareTo(other: DiscussionTemplate): Int =
        compareValuesBy(this, other, { !it.isCommonNoTemplate() }, { it.createTime })

    companion object {

        const val COMMON_TEMPLATE_ID = "COMMON_NO_TEMPLATE"

        /**
         * The entry for creating a plain discussion without a template.
         */
        @JvmStatic
        fun creteCommonTemplate(): DiscussionTemplate = DiscussionTemplate(id = COMMON_TEMPLATE_ID)
    }
}
