package com.selnotro.atwork.modules.workbench.component.skeleton

import android.content.Context
import android.widget.FrameLayout
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ComponentWorkbenchListCard0SkeletonBinding

/**
 * What a list card shows instead of its rows while they load, fail or are none.
 */
class WorkbenchList0CardSkeletonView(context: Context) : FrameLayout(context) {

    init {
        inflate(ComponentWorkbenchListCard0SkeletonBinding::inflate)
    }
}
