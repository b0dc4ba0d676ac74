/*
 * Holder for a tag's description, optional count and property, with a private id.
 */
package com.selnotro.atwork.modules.task.model

class TaskTagFlowBean (
    val desc: String?,
    private val id: String?,
    var num: Int?,
    val property : String
)
