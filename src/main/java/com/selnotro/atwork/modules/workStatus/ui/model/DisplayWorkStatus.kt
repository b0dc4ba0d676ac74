/*
 * Adapts a WorkStatus for the list, taking its id from statusId; selection is mutable and starts
 * false.
 */
package com.selnotro.atwork.modules.workStatus.ui.model

import com.selnotro.atwork.infrastructure.model.workStatus.WorkStatus

// 真实的工作状态(有工作状态ID)
class DisplayWorkStatus(val workStatus: WorkStatus): IDisplayWorkStatus, IDisplayCanSelectWorkStatus {
    private val real: Boolean = true

    override val id: String = workStatus.statusId

    override var selected = false
}
