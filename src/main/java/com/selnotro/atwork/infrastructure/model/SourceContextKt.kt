/*
 * Builds id-only SourceContext values from a session or from a message's context participant; only
 * the session form sets orgCode, from orgId.
 */
package com.selnotro.atwork.infrastructure.model

import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage

fun Session.toSourceContext(): SourceContext {
    return SourceContext(null, null, null, this.id, this.domainId, this.type.toParticipantType(), this.orgId)
}

fun PostTypeMessage.toSourceContext(): SourceContext {
    return this.contextParticipant.let {
        SourceContext(null, null, null, it.clientId, it.domainId, it.type)
    }
}
