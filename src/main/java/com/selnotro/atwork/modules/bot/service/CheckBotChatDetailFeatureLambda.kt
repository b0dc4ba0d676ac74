/*
 * Predicate that accepts a chat detail feature only when it is a bot command feature.
 */
package com.selnotro.atwork.modules.bot.service

import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature

internal object CheckBotChatDetailFeatureLambda : (ChatDetailFeature) -> Boolean {
    override fun invoke(it: ChatDetailFeature): Boolean {
        return it.isBotCommandFeature()
    }
}
