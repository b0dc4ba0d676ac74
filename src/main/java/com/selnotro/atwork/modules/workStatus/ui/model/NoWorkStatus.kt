/*
 * Selectable list item with the default id NO_WORK_STATUS; selection starts false.
 */
package com.selnotro.atwork.modules.workStatus.ui.model

// 无工作状态
class NoWorkStatus(private val real: Boolean = false, override val id: String = "NO_WORK_STATUS"): IDisplayWorkStatus, IDisplayCanSelectWorkStatus {

    override var selected = false
}
