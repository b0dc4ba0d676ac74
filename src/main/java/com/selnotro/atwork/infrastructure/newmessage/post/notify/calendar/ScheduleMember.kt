/*
 * Schedule member record whose name prefers the provider's current name for userId.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.notify.calendar

import com.selnotro.atwork.infrastructure.model.user.User

data class ScheduleMember(private var _name: String? = null,
                          var userId: String? = null,
                          var domainId: String? = null) {

    /**
     * A null or empty provider name falls back to the stored name, and the setter changes only
     * that fallback.
     */
    var name: String?
        get() = User.getNameFromProvider(userId)?.takeIf { it.isNotEmpty() } ?: _name
        set(value) {
            _name = value
        }
}
