package com.selnotro.atwork.modules.app.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.utils.AppIconHelper
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor

/**
 * An app entry in an app grid: its icon, its name below, and in remove mode the remove mark on the
 * icon.
 */
class AppItemCommonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val ivIcon = ImageView(context)

    private val ivRemove = ImageView(context)

    private val tvName = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        setPadding(0, DensityUtil.dip2px(8f), 0, DensityUtil.dip2px(8f))
        // The frame lets the remove mark overlap the icon instead of sitting beside it.
        val iconArea = FrameLayout(context)
        iconArea.addView(ivIcon, FrameLayout.LayoutParams(DensityUtil.dip2px(44f), DensityUtil.dip2px(44f)))
        ivRemove.setImageResource(R.mipmap.w6s_skin_img_icon_remove)
        // The mark is 16dp and pinned to the top-end corner of the 44dp icon area.
        iconArea.addView(ivRemove, FrameLayout.LayoutParams(DensityUtil.dip2px(16f), DensityUtil.dip2px(16f), Gravity.END or Gravity.TOP))
        addView(iconArea)
        tvName.textSize = 12f
        tvName.setTextColor(R.color.skin_primary_text.toSkinColor(context))
        // Long names stay on one line, so a cell does not grow taller than its neighbours in the
        // row.
        tvName.setSingleLine()
        addView(tvName)
    }

    fun refreshView(appBundle: AppBundles, removeMode: Boolean) {
        AppIconHelper.setAppIcon(context, appBundle, ivIcon, true)
        // Takes the bundle's title for the current context's language.
        tvName.text = appBundle.getTitleI18n(context)
        // The frame is sized by the larger icon, so hiding the mark leaves the cell's size
        // unchanged.
        ivRemove.visibility = if (removeMode) VISIBLE else GONE
    }
}
