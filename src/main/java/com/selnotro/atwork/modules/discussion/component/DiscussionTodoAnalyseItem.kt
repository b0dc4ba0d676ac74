/*
 * Inflates the discussion template layout into a RelativeLayout and only sizes its root to the
 * screen width minus the root's horizontal margins. It never fills in any content.
 */
package com.selnotro.atwork.modules.discussion.component

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ItemViewDiscussionTemplateBinding
import com.selnotro.atwork.infrastructure.utils.ScreenUtils
import com.selnotro.atwork.infrastructure.utils.ViewUtil

class DiscussionTodoAnalyseItem : RelativeLayout {

    /**
     * Each constructor assigns this binding before findViews reads its root.
     */
    private val binding: ItemViewDiscussionTemplateBinding

    constructor(context: Context) : super(context) {
        binding = inflate(ItemViewDiscussionTemplateBinding::inflate)
        findViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = inflate(ItemViewDiscussionTemplateBinding::inflate)
        findViews()
    }

    private fun findViews() {
        // If the layout params are not margin params, the margins count as 0 and the root takes
        // the full screen width.
        ViewUtil.setWidth(binding.clRoot, ScreenUtils.getScreenWidth(context) - ((binding.clRoot.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) - ((binding.clRoot.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0))
    }

}
