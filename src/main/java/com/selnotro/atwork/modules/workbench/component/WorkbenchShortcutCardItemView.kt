package com.selnotro.atwork.modules.workbench.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ComponentWorkbenchItemShortcutCardBinding
import com.selnotro.atwork.infrastructure.model.workbench.content.WorkbenchListItem

/**
 * One entry of a shortcut card: its content, its title and its unread mark.
 */
class WorkbenchShortcutCardItemView : RelativeLayout {

    private val binding = inflate(ComponentWorkbenchItemShortcutCardBinding::inflate)

    constructor(context: Context?) : super(context)

    constructor(context: Context?, set: AttributeSet?) : super(context, set)

    /**
     * The entry's title, above it its value (the item's source) when it has one.
     */
    fun refreshView(item: WorkbenchListItem) {
        binding.tvCardItemTitle.text = item.title
        binding.tvContent.text = item.source
        binding.flContent.visibility = if (item.source.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.unreadImageView.visibility = View.GONE
    }
}
