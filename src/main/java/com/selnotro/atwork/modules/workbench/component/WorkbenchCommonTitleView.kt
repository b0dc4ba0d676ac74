/*
 * Binds a card's header by showing or hiding the whole view from the card's header flag, setting
 * the localized name, and always hiding the two custom text-or-icon slots.
 */
package com.selnotro.atwork.modules.workbench.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ComponentWorkbenchCommonTitleViewBinding
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCommonTitleCard

/**
 * The header of a card: its name in the app's language; hidden when the card turns its header off.
 */
class WorkbenchCommonTitleView : FrameLayout {

    private val binding = inflate(ComponentWorkbenchCommonTitleViewBinding::inflate)

    constructor(context: Context) : super(context)

    constructor(context: Context, set: AttributeSet?) : super(context, set)

    fun refreshView(workbenchCard: WorkbenchCommonTitleCard) {
        // Visibility is set on this view itself, so GONE also frees the header's space in the
        // card.
        visibility = if (workbenchCard.isHeaderShow) View.VISIBLE else View.GONE
        binding.tvTitle.text = workbenchCard.getNameI18n(context)
        // Both slots are hidden on every refresh, so nothing shown in them earlier stays visible.
        binding.vWorkbenchCustomTextOrIconView00.visibility = View.GONE
        binding.vWorkbenchCustomTextOrIconView01.visibility = View.GONE
    }
}
