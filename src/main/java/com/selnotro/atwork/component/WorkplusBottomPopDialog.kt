package com.selnotro.atwork.component

/**
 * 底部弹出的选项列表, 与 ui.component.dialogFragment.WorkplusBottomPopDialog 是同一个
 */
typealias WorkplusBottomPopDialog = com.velbevan.workplus.ui.component.dialogFragment.WorkplusBottomPopDialog
