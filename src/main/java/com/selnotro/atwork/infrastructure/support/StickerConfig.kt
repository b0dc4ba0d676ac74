/*
 * Sticker switch, on by default; a present STICKER_ENABLE key sets it, and any value but "true"
 * turns it off.
 */
package com.selnotro.atwork.infrastructure.support

import java.util.Properties

class StickerConfig : BaseConfig() {
    var isEnable: Boolean = true
        private set

    override fun parse(pro: Properties) {
        val enableStr = pro.getProperty("STICKER_ENABLE")
        if (enableStr != null) {
            isEnable = enableStr.toBoolean()
        }

    }
}
