/*
 * Carries a SourceContext plus two flags read by the watermark checks: one turns all enablement
 * checks off, and the other sends the check to the chat-file setting.
 */
package com.selnotro.watermark

import com.selnotro.atwork.infrastructure.model.SourceContext
import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType

/**
 * Constructor arguments go straight to SourceContext; type becomes sourceParticipantType.
 */
class WaterMarkSourceContext(
    source: App? = null,
    user: User? = null,
    discussion: Discussion? = null,
    sourceId: String? = null,
    domainId: String? = null,
    /**
     * current context type
     */
    type: ParticipantType? = null,
    orgCode: String? = null,
    var considerSourceContextLegality: Boolean = true,
    var chatFileContext: Boolean? = false
): SourceContext(
    source, user, discussion,
    _sourceId = sourceId,
    domainId = domainId,
    sourceParticipantType = type,
    orgCode = orgCode
) {


    /**
     * A null chatFileContext counts as false.
     */
    fun isFileContext(): Boolean {
        return true == chatFileContext;
    }
}
