package com.selnotro.atwork.modules.workStatus.ui.model

// 新增工作状态的占位项
class NewWorkStatus(private val real: Boolean = false, override val id: String = "NEW_WORK_STATUS"): IDisplayWorkStatus
