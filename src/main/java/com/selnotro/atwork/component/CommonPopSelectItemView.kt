/*
 * A popup row view that shows one selectable option as text with a tick icon. Either constructor
 * inflates the row layout into this LinearLayout and binds the text and tick views. Callers then
 * set the text and switch the row between the selected and unselected looks.
 */
package com.selnotro.atwork.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.utils.DisplayInfo
import com.selnotro.atwork.utils.displayImage

class CommonPopSelectItemView: LinearLayout {
    constructor(context: Context): super(context) {
        findViews()
    }

    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet) {
        findViews()
    }

    lateinit var tvItemContent: TextView
    lateinit var ivTick: ImageView

    /**
     * Inflating with this view as the parent attaches the layout, so root is this view and lookups
     * search the inflated children. Both constructors call this before the lateinit fields are
     * read.
     */
    private fun findViews() {
        val root = LayoutInflater.from(context).inflate(R.layout.item_common_pop_select, this)

        tvItemContent = root.findViewById(R.id.tv_item_content)
        ivTick = root.findViewById(R.id.iv_tick)
    }

    fun setContent(content: String) {
        tvItemContent.text = content
    }

    /**
     * Selected look: primary skin text colour and a visible 16 dp tick icon.
     */
    fun select() {
        tvItemContent.setTextColor(ContextCompat.getColor(context, R.color.skin_primary))
        ivTick.displayImage(DisplayInfo(
                iconfontRes = R.string.w6s_skin_c_secondary_icf_common_tick,
                iconRes = R.mipmap.w6s_skin_img_icon_tick_selected,
                sizeDp = 16f
        ))

        ivTick.visibility = View.VISIBLE
    }

    fun unselect() {
        tvItemContent.setTextColor(ContextCompat.getColor(context, R.color.skin_primary_text))

        // INVISIBLE, unlike GONE, keeps the tick's space, so the text does not shift when
        // toggling.
        ivTick.visibility = View.INVISIBLE
    }
}
