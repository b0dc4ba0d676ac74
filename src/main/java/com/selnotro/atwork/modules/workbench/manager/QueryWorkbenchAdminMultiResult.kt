/*
 * Carries a MultiResult of Workbench items together with optional workbench data.
 */
package com.selnotro.atwork.modules.workbench.manager

import com.selnotro.atwork.infrastructure.model.workbench.Workbench
import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchData
import com.selnotro.atwork.manager.model.MultiResult

/**
 * originalWorkbenchData starts as null and can be reassigned later.
 */
class QueryWorkbenchAdminMultiResult(
        var originalWorkbenchData: WorkbenchData? = null
): MultiResult<Workbench>()
