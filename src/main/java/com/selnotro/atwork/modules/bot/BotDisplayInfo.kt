/*
 * Bot display fields; searchable defaults to a list holding only name, or null.
 */
package com.selnotro.atwork.modules.bot

data class BotDisplayInfo(
    val id: String,
    val name: String?,
    val avatar: String?,
    val intro: String? = null,
    val searchable: List<String>? = if (name != null) listOf(name) else null
)
