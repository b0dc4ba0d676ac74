/*
 * Immutable holder for a tag's description, numeric id and optional icon resource.
 */
package com.selnotro.atwork.modules.task.model

class TaskAddTagFlowBean (
    val desc: String?,
    val id: Int,
    val icon: Int?
)
