/*
 * Immutable path and id pair that reports the fixed type "video" to the editor interface.
 */
package com.selnotro.atwork.modules.richtext.model

import com.elririx.richeditor.model.IBlockImageSpanObtainObject

data class VideoVm(val path: String, val id: String): IBlockImageSpanObtainObject {
    override fun getType(): String {
        return "video"
    }
}
