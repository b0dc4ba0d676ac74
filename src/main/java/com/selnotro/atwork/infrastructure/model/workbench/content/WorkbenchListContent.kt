package com.selnotro.atwork.infrastructure.model.workbench.content

import com.google.gson.annotations.SerializedName

/**
 * The rows a list card shows, as its content source returns them.
 */
class WorkbenchListContent(
    @SerializedName("items")
    var itemList: List<WorkbenchListItem> = emptyList()
) : IWorkbenchCardContent {

    override var cardId: Long = -1
}
