/*
 * Common view of a badge for display; isEmblemWear simply mirrors the mutable emblemWear.
 */
package com.w6s.model.emblem

interface EmblemShowItem {

    val id: String

    val showName: String

    val showAvatar: String?

    var emblemWear: Boolean

    val isEmblemWear: Boolean
        get() = emblemWear

    val isPortraitWear: Boolean

}
