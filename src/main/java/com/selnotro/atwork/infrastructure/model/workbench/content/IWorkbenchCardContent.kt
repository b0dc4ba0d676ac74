package com.selnotro.atwork.infrastructure.model.workbench.content

/**
 * Marker for the content a workbench card fetches from its source (list rows, shortcuts).
 */
interface IWorkbenchCardContent {
}
