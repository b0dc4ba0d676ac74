/*
 * One badge record parsed from JSON, which is also exposed as an EmblemShowItem so shared views
 * can show it. The interface members read the backing fields. id returns the badge id. showAvatar
 * returns the small icon's gained status. showName picks the Chinese or English name. The badge
 * and portrait wear flags are both mutable, so callers can change them on the existing object.
 */
package com.selnotro.atwork.modules.emblem.api.responseJson

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.utils.extension.appContext
import com.selnotro.atwork.infrastructure.utils.language.LanguageUtil
import com.google.gson.annotations.SerializedName
import com.w6s.model.emblem.EmblemIcon
import com.w6s.model.emblem.EmblemShowItem

class MyEmblem(
    @SerializedName("record_id")
    private var recordId: String = "",
    @SerializedName("badge_id")
    val emblemId: String = "",
    @SerializedName("icon")
    val emblemIcon: EmblemIcon = EmblemIcon(),
    @SerializedName("name")
    private var name: String = "",
    @SerializedName("gained_time")
    val gainedTime: Long = -1L,
    @SerializedName("badge_wear_status")
    private var emblemWearStatus: Boolean = false,
    @SerializedName("en_name")
    private var enName: String = "",
    @SerializedName("avatar")
    val avatar: String = "",
    @SerializedName("avatar_desc")
    val avatarDesc: String = "",
    @SerializedName("avatar_wear_status")
    var portraitWearStatus: Boolean = false
) : BasicResponseJSON(),
    EmblemShowItem {
  override val id: String
    get() = emblemId

  override val showAvatar: String?
    get() = emblemIcon.emblemSmallIconStatus.gainedStatus

  /**
   * This is computed on every read, so a locale change shows up without parsing again.
   */
  override val showName: String
    get() = if (LanguageUtil.isZhLocal(appContext)) name else enName

  /**
   * The setter writes straight through to the private emblemWearStatus field.
   */
  override var emblemWear: Boolean
    get() = emblemWearStatus
    set(emblemWear) {
      emblemWearStatus = emblemWear
    }

  override val isPortraitWear: Boolean get() = portraitWearStatus

  /**
   * This has the same effect as assigning portraitWearStatus, which is also a public var.
   */
  fun setPortraitWear(portraitWearStatus: Boolean) {
    this.portraitWearStatus = portraitWearStatus
  }
}
