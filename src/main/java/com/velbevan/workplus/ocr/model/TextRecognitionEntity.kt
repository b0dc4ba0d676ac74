package com.velbevan.workplus.ocr.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One recognised line of text: how sure the recogniser is, the text, where it stands in the
 * picture, and whether the user has selected it.
 */
@Parcelize
data class TextRecognitionEntity(
    var probability: Double,
    var text: String,
    var textRectangles: TextRectangles,
    var isSelected: Boolean = false
) : Parcelable {

    /** The line's box in picture pixels, turned by angle degrees. */
    @Parcelize
    data class TextRectangles(
        var angle: Int = 0,
        var top: Int = 0,
        var left: Int = 0,
        var width: Int = 0,
        var height: Int = 0
    ) : Parcelable
}
