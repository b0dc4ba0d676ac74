package com.selnotro.atwork.modules.workbench.component

import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCard

/**
 * A view that shows one kind of workbench card; the workbench list binds each card to the view
 * produced for its view type.
 */
interface IWorkbenchCardRefreshView<T : WorkbenchCard> {

    var workbenchCard: T

    fun refresh(workbenchCard: T)

    fun getViewType(): Int
}
