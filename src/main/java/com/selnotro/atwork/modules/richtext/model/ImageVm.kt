/*
 * Mutable image description with path, pixel size, media ids, gif flag and size, defaulting to
 * empty or zero, that reports type "image".
 */
package com.selnotro.atwork.modules.richtext.model

import com.elririx.richeditor.model.IBlockImageSpanObtainObject

class ImageVm: IBlockImageSpanObtainObject {
    var path = ""
    var width = 0
    var height = 0
    var originalMediaId = ""
    var mediaId = ""
    var thumbnailId = ""
    var isGif = false
    var size: Long = 0

    override fun getType(): String {
        return "image"
    }
}
