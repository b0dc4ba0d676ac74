package com.selnotro.atwork.infrastructure.model.workbench.content

/**
 * The content a workbench card fetches from its source (list rows, shortcuts).
 */
interface IWorkbenchCardContent {

    /** The id of the card the content belongs to; -1 until it is handed to its card. */
    var cardId: Long
}
