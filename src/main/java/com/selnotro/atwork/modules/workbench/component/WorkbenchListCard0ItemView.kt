/*
 * Binds one list entry's title, source and date-time into a row layout, and hides the source and
 * time lines when their values are empty.
 */
package com.selnotro.atwork.modules.workbench.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ComponentWorkbenchItemList0Binding
import com.selnotro.atwork.infrastructure.model.workbench.content.WorkbenchListItem
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.infrastructure.utils.ViewUtil

class WorkbenchListCard0ItemView : RelativeLayout {

    private val binding = inflate(ComponentWorkbenchItemList0Binding::inflate)

    constructor(context: Context?) : super(context)

    constructor(context: Context?, set: AttributeSet?) : super(context, set)

    /**
     * Each call rewrites the title and source and sets the time line's visibility, so a reused row
     * does not show an earlier item's values.
     */
    fun refreshView(workbenchListItem: WorkbenchListItem) {
        binding.tvTitle.text = workbenchListItem.title
        binding.tvSource.text = workbenchListItem.source

        // The source text is assigned even when empty, and the view is then hidden rather than
        // left blank.
        ViewUtil.setVisible(binding.tvSource, !StringUtils.isEmpty(workbenchListItem.source))

        if (StringUtils.isEmpty(workbenchListItem.dateTime)) {
            binding.tvTime.visibility = View.GONE

        } else {
            binding.tvTime.text = workbenchListItem.dateTime
            binding.tvTime.visibility = View.VISIBLE
        }
    }
}
