package com.velbevan.workplus.ocr.ui.image.component

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The preview of the recognised picture: shown whole, scaled to fit.
 */
class ItemEnlargeImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        scaleType = ScaleType.FIT_CENTER
        adjustViewBounds = true
    }
}
