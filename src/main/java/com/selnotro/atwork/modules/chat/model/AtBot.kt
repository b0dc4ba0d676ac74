/*
 * Identifies a bot by its botId, with a selectDirectly flag.
 */
package com.selnotro.atwork.modules.chat.model

data class AtBot(
    val botId: String,
    val selectDirectly: Boolean,
)
