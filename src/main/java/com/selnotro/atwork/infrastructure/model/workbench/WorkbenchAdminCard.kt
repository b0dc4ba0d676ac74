/*
 * Workbench card whose id, sort order -1, ADMIN type and name are all fixed when it is
 * constructed.
 */
package com.selnotro.atwork.infrastructure.model.workbench

class WorkbenchAdminCard: WorkbenchCard() {

    init {
        id = ID
        sortOrder = -1
        type = WorkbenchCardType.ADMIN
        name = "管理控制（仅超级管理员可见）"
    }


    companion object {
        private val ID = 160664754L
    }
}
