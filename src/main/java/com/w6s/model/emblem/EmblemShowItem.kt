package com.w6s.model.emblem

/**
 * Shared display contract for emblems. Only the wear flag can be changed through it.
 */
interface EmblemShowItem {

    fun getId(): String

    fun getShowName(): String

    fun getShowAvatar(): String?

    fun isEmblemWear(): Boolean

    fun isPortraitWear(): Boolean

    fun setEmblemWear(isWear: Boolean)

}
