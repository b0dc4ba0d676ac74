/*
 * Describes a message's origin as an app, a user or a discussion, with an optional explicit id,
 * domain, participant type and org code. The secondary constructors set the trailing values they
 * omit to null.
 */
package com.selnotro.atwork.infrastructure.model

import android.os.Parcelable
import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import kotlinx.parcelize.Parcelize

/**
 * 单聊、群、服务号三中消息上下文
 *
 */
@Parcelize
open class SourceContext(

    val app: App? = null,

    val user: User? = null,

    val discussion: Discussion? = null,

    val _sourceId: String? = null,

    val domainId: String? = null,

    val sourceParticipantType: ParticipantType? = null,

    var orgCode: String? = null
) : Parcelable {

    /**
     * Leaves id, domain, type and org code null, so sourceId resolves to null.
     */
    constructor(app: App?, user: User?, discussion: Discussion?) : this(app, user, discussion, null, null, null, null)

    constructor(app: App?, user: User?, discussion: Discussion?, sourceId: String?, domainId: String?, sourceParticipantType: ParticipantType?) : this(app, user, discussion, sourceId, domainId, sourceParticipantType, null)

    val sourceId: String?
        get() = _sourceId ?: when(sourceParticipantType) {
            ParticipantType.App -> {
                app?.id
            }
            ParticipantType.User -> {
                user?.id
            }
            ParticipantType.Discussion -> {
                discussion?.id
            }
            else -> null
        }

    /**
     * True on either the declared type or a present discussion, so more than one of these checks
     * can be true at once.
     */
    fun isDiscussionContext() = ParticipantType.Discussion == sourceParticipantType || discussion != null

    fun isUserContext() = ParticipantType.User == sourceParticipantType || user != null

    fun isAppContext() = ParticipantType.App == sourceParticipantType || app != null

    override fun toString(): String {
        return "当前上下文为：SourceContext SourceContext(id=${this._sourceId}, participantType=$sourceParticipantType, app=$app, user=$user, discussion=$discussion)"
    }
}
