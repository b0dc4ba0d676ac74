/*
 * Builds a group's title row in code: the title stretches across the row, followed by the edit
 * text and the arrow. refreshTitle stores the title and recolours both texts from the current
 * skin. The caller sets the edit text's visibility and the arrow's direction separately, through
 * handleTvEditVisible and setAppArrowImg.
 */
package com.selnotro.atwork.modules.app.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor

/**
 * A group's title in the grouped app list, with its arrow (down: the group shows, right: it is
 * folded) and its edit button.
 */
class AppGroupTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Holds the last title given to refreshTitle; only this view can set it.
     */
    var title: String? = null
        private set

    private val tvTitle = TextView(context)

    private val tvEdit = TextView(context)

    private val ivArrow = ImageView(context)

    init {
        gravity = Gravity.CENTER_VERTICAL
        setPadding(DensityUtil.dip2px(16f), DensityUtil.dip2px(12f), DensityUtil.dip2px(16f), DensityUtil.dip2px(4f))
        tvTitle.textSize = 15f
        // A zero width with weight 1 gives the title all the space the edit text and arrow leave,
        // which pushes them to the end of the row.
        addView(tvTitle, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        tvEdit.setText(R.string.edit)
        addView(tvEdit)
        ivArrow.setImageResource(android.R.drawable.arrow_down_float)
        addView(ivArrow)
    }

    fun refreshTitle(title: String?) {
        this.title = title
        tvTitle.text = title
        // The colours are resolved on each refresh, so calling it again after a skin change picks
        // up the new colours.
        tvTitle.setTextColor(R.color.skin_primary_text.toSkinColor(context))
        tvEdit.setTextColor(R.color.skin_secondary_text.toSkinColor(context))
    }

    fun handleTvEditVisible(visibility: Int) {
        tvEdit.visibility = visibility
    }

    fun setAppArrowImg(expanded: Boolean) {
        // The arrow image points down, and turning it by -90 degrees makes it point right while
        // the group is folded.
        ivArrow.rotation = if (expanded) 0f else -90f
    }
}
