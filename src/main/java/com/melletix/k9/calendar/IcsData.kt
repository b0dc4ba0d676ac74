/*
 * Holds calendar fields parsed from ICS text, all nullable; IcsActionSender returns one after
 * rewriting an invitation, for rendering.
 */
package com.melletix.k9.calendar

data class IcsData(val version: String?,
                   val beginTime: Long?,
                   val endTime: Long?,
                   val description: String?,
                   val location: String?,
                   val summary: String?,
                   val method: String?,
                   val frequency: IcsFrequency?,
                   val attendees: List<IcsAttendee>?,
                   val organizer: IcsAddress?)
