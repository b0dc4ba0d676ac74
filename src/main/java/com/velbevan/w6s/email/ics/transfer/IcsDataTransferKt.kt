/*
 * Converts library calendar event data into the exposed ICS model, field by field.
 * IcsData.transfer copies the plain fields directly. It hands the nested frequency, attendee list
 * and organizer to the converters below. The attendee converter in turn converts each attendee's
 * address. A nested part that is null stays null and gets no default.
 */
package com.velbevan.w6s.email.ics.transfer

import com.velbevan.w6s.email.api.ics.ExposeIcsAddress
import com.velbevan.w6s.email.api.ics.ExposeIcsAttendee
import com.velbevan.w6s.email.api.ics.ExposeIcsData
import com.velbevan.w6s.email.api.ics.ExposeIcsFrequency
import com.melletix.k9.calendar.IcsAddress
import com.melletix.k9.calendar.IcsAttendee
import com.melletix.k9.calendar.IcsData
import com.melletix.k9.calendar.IcsFrequency

/**
 * A null attendee list yields null, not an empty list, while an empty list maps to an empty list.
 */
fun IcsData.transfer(): ExposeIcsData {
    return ExposeIcsData(
        version = this@transfer.version,
        beginTime = this@transfer.beginTime,
        endTime = this@transfer.endTime,
        description = this@transfer.description,
        location = this@transfer.location,
        summary = this@transfer.summary,
        method = this@transfer.method,
        frequency = this@transfer.frequency?.transfer(),
        attendees = this@transfer.attendees?.map { it.transfer() },
        organizer = this@transfer.organizer?.transfer()
    )
}

/**
 * The recurrence fields are copied as they are, with no conversion or validation.
 */
fun IcsFrequency.transfer(): ExposeIcsFrequency {
    return ExposeIcsFrequency(
        frequency = this@transfer.frequency,
        until = this@transfer.until,
        weekDays = this@transfer.weekDays,
        months = this@transfer.months,
        monthDays = this@transfer.monthDays
    )
}

/**
 * The participation status is converted only when present, but the address is converted without a
 * null check.
 */
fun IcsAttendee.transfer(): ExposeIcsAttendee {
    return ExposeIcsAttendee(
        partStat = this@transfer.partStat?.transfer(),
        address = address.transfer()
    )
}

/**
 * Name and email are passed by position, so their order must match the ExposeIcsAddress
 * constructor.
 */
fun IcsAddress.transfer(): ExposeIcsAddress {
    return ExposeIcsAddress(
        name, email
    )
}
