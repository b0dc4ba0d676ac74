/*
 * Schedule owner record with avatar, ids and username exposed as plain Java fields.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.notify.calendar

import com.selnotro.atwork.infrastructure.model.user.User

data class ScheduleOwner(private var _name: String? = null,
                         @JvmField var avatar: String? = null,
                         @JvmField var userId: String? = null,
                         @JvmField var domainId: String? = null,
                         @JvmField var username: String? = null) {
    /**
     * Returns the provider's name for userId unless it is null or empty, otherwise the stored
     * name; the setter writes only the stored name.
     */
    var name: String?
        get() = User.getNameFromProvider(userId)?.takeIf { it.isNotEmpty() } ?: _name
        set(value) {
            _name = value
        }
}
