/*
 * Invitation attendee pairing a nullable participation status with a required address.
 */
package com.velbevan.w6s.email.api.ics

data class ExposeIcsAttendee(
    private val partStat: ExposeIcsAction?,
    private val address: ExposeIcsAddress,
)
