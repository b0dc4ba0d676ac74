package com.selnotro.atwork.component

import android.content.Context
import android.util.AttributeSet

/**
 * 布局里以 component 包名引用的开关, 同 ui.component 的 WorkplusSwitchCompat
 */
class WorkplusSwitchCompat @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.velbevan.workplus.ui.component.WorkplusSwitchCompat(context, attrs)
