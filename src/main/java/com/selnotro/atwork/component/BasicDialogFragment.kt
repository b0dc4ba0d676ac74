package com.selnotro.atwork.component

import com.velbevan.workplus.ui.component.dialogFragment.BasicUIDialogFragment

/**
 * App 内全屏弹窗 Fragment 的基类: 即 BasicUIDialogFragment (全屏、透明状态栏、假状态栏撑开)
 */
abstract class BasicDialogFragment : BasicUIDialogFragment()
