package com.selnotro.atwork.modules.richtext.model

import java.io.Serializable

/** An image of a rich text: the shown (thumbnail) media, the full-size media, size and shape. */
class ImageEntity : Serializable {
    var mediaId: String = ""
    var fullMediaId: String = ""
    var size: Long = 0
    var isGif: Boolean = false
    var width: Int = 0
    var height: Int = 0
}
