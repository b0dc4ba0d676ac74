/*
 * Inflates its layout into this RelativeLayout at construction and adds no behaviour beyond that.
 */
package com.selnotro.atwork.modules.workbench.component

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ComponentWorkbenchCardMoreSolutionsBinding

/**
 * The "more solutions" area under a workbench admin screen.
 */
class WorkbenchMoreSolutionsView : RelativeLayout {

    private val binding = inflate(ComponentWorkbenchCardMoreSolutionsBinding::inflate)

    /**
     * The context may be null and is passed straight on to RelativeLayout.
     */
    constructor(context: Context?) : super(context)

    constructor(context: Context?, set: AttributeSet?) : super(context, set)
}
