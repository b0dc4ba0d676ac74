/*
 * Parsed calendar event whose times, description, location and summary are public and nullable.
 * Version, method, recurrence, attendees and organizer are private, seen only through data-class
 * members.
 */
package com.velbevan.w6s.email.api.ics

data class ExposeIcsData(
    private val version: String?,
    val beginTime: Long?,
    val endTime: Long?,
    val description: String?,
    val location: String?,
    val summary: String?,
    private val method: String?,
    private val frequency: ExposeIcsFrequency?,
    private val attendees: List<ExposeIcsAttendee>?,
    private val organizer: ExposeIcsAddress?,
)
