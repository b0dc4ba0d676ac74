package com.velbevan.workplus.ui.component.skin

import com.velbevan.workplus.ui.component.dialogFragment.W6sSelectDialogFragment

/**
 * 跟随皮肤的选择列表(颜色取自当前皮肤), 用法同 W6sSelectDialogFragment
 */
open class SkinW6sSelectDialogFragment : W6sSelectDialogFragment()
