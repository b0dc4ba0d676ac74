/*
 * Four states for an invitation response, also used as an attendee's participation status.
 */
package com.velbevan.w6s.email.api.ics

enum class ExposeIcsAction {
    ACCEPT,
    PENDING,
    DECLINE,
    UNKNOWN
}
