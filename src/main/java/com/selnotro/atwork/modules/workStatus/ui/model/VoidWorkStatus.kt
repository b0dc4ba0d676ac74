package com.selnotro.atwork.modules.workStatus.ui.model

// 虚无工作状态，仅用于占位
class VoidWorkStatus(private val real: Boolean = false, override val id: String = "VOID_WORK_STATUS"): IDisplayWorkStatus
