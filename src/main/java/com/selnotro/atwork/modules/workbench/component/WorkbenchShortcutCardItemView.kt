package com.selnotro.atwork.modules.workbench.component

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ComponentWorkbenchItemShortcutCardBinding

/**
 * One entry of a shortcut card: its content, its title and its unread mark.
 */
class WorkbenchShortcutCardItemView : RelativeLayout {

    private val binding = inflate(ComponentWorkbenchItemShortcutCardBinding::inflate)

    constructor(context: Context?) : super(context)

    constructor(context: Context?, set: AttributeSet?) : super(context, set)
}
