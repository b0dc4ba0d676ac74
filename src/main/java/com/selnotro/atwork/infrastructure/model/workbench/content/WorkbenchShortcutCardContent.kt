package com.selnotro.atwork.infrastructure.model.workbench.content

import com.google.gson.annotations.SerializedName

/**
 * The entries a shortcut card shows, each with a title and what a tap opens.
 */
class WorkbenchShortcutCardContent(
    @SerializedName("items")
    var items: List<WorkbenchListItem> = emptyList()
) : IWorkbenchCardContent {

    override var cardId: Long = -1
}
