package com.selnotro.atwork.utils

import android.view.View
import androidx.core.content.ContextCompat
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.w6s.ctxApp

object ViewHelper {

    /**
     * The underline of an input: the secondary skin colour while the input has focus, the page's
     * background colour otherwise.
     */
    @JvmStatic
    fun focusOnLine(line: View, focus: Boolean) {
        if (focus) {
            line.setBackgroundColor(SkinThemeResource.getColor(ctxApp, R.color.skin_secondary))
        } else {
            line.setBackgroundColor(ContextCompat.getColor(ctxApp, R.color.skin_main_background))
        }
    }
}
