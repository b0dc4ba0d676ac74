package com.selnotro.atwork.modules.app.activity

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.selnotro.watermark.WaterMark
import com.velbevan.workplus.nanxing.R
import org.apache.cordova.CordovaActivity

/**
 * The base of the web app screens: a Cordova activity that lays the watermark a page asks for
 * over itself.
 */
open class WebViewBaseActivity : CordovaActivity() {

    /**
     * [show] lays the watermark over the screen (replacing the one shown before), else removes it.
     * [textColor] is a colour ("#RRGGBB" or "RRGGBB"); "-1" or an unreadable one, like -1 sizes,
     * takes the watermark's default.
     */
    fun setWatermark(show: Boolean, content: String, orgId: String, textColor: String, fontSize: Int,
                     verticalPadding: Int, alpha: Int, addValue: String) {
        val rootView: ViewGroup = window.decorView.findViewById(android.R.id.content)
        rootView.findViewById<View>(R.id.key_watermark_attached)?.let { rootView.removeView(it) }
        if (!show) {
            return
        }
        val color = try {
            Color.parseColor(if (textColor.startsWith("#")) textColor else "#$textColor")
        } catch (e: IllegalArgumentException) {
            -1
        }
        rootView.addView(WaterMark.drawTextToView(this, null) {
            it.withContent(content).withTextColor(color).withTextSize(fontSize)
                .withVerticalPadding(verticalPadding).withAlpha(alpha).withAddValue(addValue)
        })
    }
}
