package com.velbevan.workplus.video.ui.activity

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.velbevan.workplus.video.PlentifulCoreGSYVideoPlayer
import com.velbevan.workplus.video.model.MediaPlayUIConfig
import com.selnotro.watermark.R

/**
 * 1. 委托 水印构建, "水印 name/account/app_name/additional_value"
 */
fun PlentifulCoreGSYVideoPlayer.playerWaterMarkSet(waterMarkView: View, uiConfig: MediaPlayUIConfig) {
    val context = this.context

    val showWatermark = uiConfig.showWatermark
    // GONE rather than INVISIBLE, so a hidden watermark takes no layout space.
    waterMarkView.visibility = if (showWatermark) View.VISIBLE else View.GONE
    if (showWatermark) {
        val content = uiConfig.watermarkContent ?: ""
        // A null color falls back to -1, which selects the resource color. Color.parseColor throws
        // on an unparseable string. The force-unwrap throws if no color is set and the player has no context.
        val color = uiConfig.watermarkColor?.let { ColorUtils.setAlphaComponent(Color.parseColor(it), 99) }
            ?: getTextColor(context!!, -1)
        initViews(waterMarkView, content, color)
    }
}

// -1 means no custom color, so the default watermark color is used
private fun getTextColor(context: Context, color: Int): Int =
    ColorUtils.setAlphaComponent(
        if (-1 == color) ContextCompat.getColor(context, R.color.watermark_text_color) else color,
        99
    )


/**
 * All four fields get the same text and color. A field missing from the layout is skipped.
 */
private fun initViews(view: View, text: String, color: Int) {
    val name = view.findViewById<TextView?>(R.id.name)
    val account = view.findViewById<TextView?>(R.id.account)
    val appName = view.findViewById<TextView?>(R.id.app_name)
    val addValue = view.findViewById<TextView?>(R.id.additional_value)

    name?.apply {
        this.text = text
        this.setTextColor(color)
    }

    account?.apply {
        this.text = text
        this.setTextColor(color)
    }

    appName?.apply {
        this.text = text
        this.setTextColor(color)
    }

    addValue?.apply {
        this.text = text
        this.setTextColor(color)
    }

}
