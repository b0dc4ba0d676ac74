/*
 * Declares one conversion from a conversation id, participant type and domain to a federation
 * conversation id string.
 */
package com.selnotro.atwork.api.sdk.message.spi

import android.content.Context

import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType

interface IMessageServiceProvider {

    fun transferFederationConversationId(context: Context, id: String, participantType: ParticipantType, domain: String): String
}
