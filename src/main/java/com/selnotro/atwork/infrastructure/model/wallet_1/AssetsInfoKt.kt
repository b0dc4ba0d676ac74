/*
 * Converts a SourceInfo into an AssetsInfo by copying its id and mapping SourceType USER and
 * DISCUSSION to the matching AssetsType, and anything else to UNKNOWN; JvmName fixes the class
 * name that Java callers see.
 */
@file:JvmName("AssetsInfoKt")

package com.selnotro.atwork.infrastructure.model.wallet_1

import com.selnotro.atwork.infrastructure.model.SourceInfo
import com.selnotro.atwork.infrastructure.model.SourceType

fun fromSourceInfo(sourceInfo: SourceInfo): AssetsInfo {

    val assetsInfo = AssetsInfo()

    assetsInfo.id = sourceInfo.mSourceId

    var assetsType = AssetsType.UNKNOWN

    if (sourceInfo.mSourceType == SourceType.USER) {
        assetsType = AssetsType.USER
    }
    if (sourceInfo.mSourceType == SourceType.DISCUSSION) {
        assetsType = AssetsType.DISCUSSION
    }

    assetsInfo.type = assetsType

    return assetsInfo
}
