/*
 * Reads iCalendar text into an IcsData summary of its first VEVENT, and offers helpers for mailto
 * addresses and the timezone setup ical4j needs. parse builds the calendar with ical4j, then
 * copies the version, times, text fields, method, recurrence, attendees and organizer, and any of
 * these is null when absent. Attendee and organizer addresses pass through
 * mailToParseToGetAddress, which falls back to the raw value when mailto parsing fails.
 * initIcsParser sets which timezone cache ical4j uses and belongs before the first parse.
 */
@file:JvmName("IcsParser")

package com.melletix.k9.calendar

import android.net.Uri
import com.melletix.k9.calendar.v0.IcsParserV0
import com.melletix.k9.calendar.v0.transfer
import com.melletix.k9.helper.MailTo
import com.melletix.k9.logging.Timber
import com.melletix.k9.mail.calendar.IcsAction
import java.io.StringReader
import net.fortuna.ical4j.data.CalendarBuilder
import net.fortuna.ical4j.model.Component
import net.fortuna.ical4j.model.Parameter
import net.fortuna.ical4j.model.Property
import net.fortuna.ical4j.model.component.VEvent
import net.fortuna.ical4j.model.parameter.Cn
import net.fortuna.ical4j.model.parameter.PartStat
import net.fortuna.ical4j.model.property.Attendee
import net.fortuna.ical4j.model.property.Method
import net.fortuna.ical4j.model.property.Organizer
import net.fortuna.ical4j.model.property.RRule
import net.fortuna.ical4j.model.property.Version
import net.fortuna.ical4j.util.MapTimeZoneCache

/**
 * While this is false, parse takes the ical4j branch below.
 */
private val usingIcsParserV0 = false

fun parse(icsContent: String): IcsData {
    return if (usingIcsParserV0) {
        IcsParserV0.parse(icsContent).transfer()
    } else {
        val icsContentReader = StringReader(icsContent)
        val calendarBuilder = CalendarBuilder()

        val calendar = calendarBuilder.build(icsContentReader)
            .also { Timber.d("[email][ics] calendar parsed: $it") }

        // get target event
        val event = calendar.getComponent(Component.VEVENT) as? VEvent

        // get parse info
        val version = (calendar.getProperty(Property.VERSION) as Version?)?.value
        // Dates become epoch milliseconds; with no VEVENT, every event field here is null.
        val eventStartDate = event?.startDate?.date?.time
        val eventEndDate = event?.endDate?.date?.time
        val eventDescription = event?.description?.value
        val eventLocation = event?.location?.value
        val eventSummary = event?.summary?.value
        val eventMethod = (calendar.getProperty(Property.METHOD) as Method?)?.value
        // The RRULE is flattened: frequency by name, until as milliseconds, weekdays as text,
        // months as month numbers and month days as given.
        val rRule = (event?.getProperty(Property.RRULE) as RRule?)?.let { rr ->
            val frequency = rr.recur?.frequency?.name
            val until = rr.recur.until?.time
            val weekDays = rr.recur.dayList?.map { it.toString() }
            val months = rr.recur.monthList?.map { it.monthOfYear }
            val monthDays = rr.recur.monthDayList?.map { it }
            IcsFrequency(frequency, until, weekDays, months, monthDays)
        }

        val attendees = event?.getProperties<Property>(Property.ATTENDEE)?.map {
            val attendee = it as Attendee
            // A missing PARTSTAT gives null, while an unrecognized one maps to IcsAction.UNKNOWN.
            val partStat =
                (attendee.getParameter(Parameter.PARTSTAT) as PartStat?)?.toIcsAction()
            val name = (attendee.getParameter(Parameter.CN) as Cn?)?.value
            val mail = attendee.value
            val parsedMail: String? = mail?.let { value -> mailToParseToGetAddress(value) }
            val address = IcsAddress(name, parsedMail)
            IcsAttendee(partStat, address)
        }

        val organizerProperty = (event?.getProperty(Property.ORGANIZER) as Organizer?)
        val organizer =
            if (organizerProperty != null) {
                val organizerMail: String? = organizerProperty.value?.let { mailToParseToGetAddress(it) }
                val name = (organizerProperty.getParameter(Parameter.CN) as Cn?)?.value
                IcsAddress(name, organizerMail)
            } else {
                null
            }

        // The arguments are positional, so their order must match the IcsData constructor.
        IcsData(version,
            eventStartDate,
            eventEndDate,
            eventDescription,
            eventLocation,
            eventSummary,
            eventMethod,
            rRule,
            attendees,
            organizer)
            .also { Timber.d("[email][ics] calendar parsed IcsData: $it") }
    }
}

fun initIcsParser() {
    // Sets the system property ical4j reads to choose its timezone cache, here MapTimeZoneCache;
    // call this before any calendar is built.
    System.setProperty(
        "net.fortuna.ical4j.timezone.cache.impl",
        MapTimeZoneCache::class.java.name
    )
}

fun mailToParseOrNull(uriStr: String): MailTo? {
    // The whole string is lowercased before parsing, and any Throwable from parsing yields null
    // instead of propagating.
    return try {
        MailTo.parse(Uri.parse(uriStr.lowercase()))
    } catch (e: Throwable) {
        null
    }
}

fun mailToParseToGetAddress(uriStr: String): String {
    val mailTo = mailToParseOrNull(uriStr)
    // If parsing failed or found no recipient, the input comes back unchanged, original case
    // included, rather than the lowercased form.
    return mailTo?.to?.firstOrNull()?.address ?: uriStr
}

/**
 * This is the reverse of the encoder's mapping, but every value has a result: PartStat values
 * other than these three map to UNKNOWN instead of throwing.
 */
private fun PartStat.toIcsAction() =
    when (this) {
        PartStat.ACCEPTED -> IcsAction.ACCEPT
        PartStat.TENTATIVE -> IcsAction.PENDING
        PartStat.DECLINED -> IcsAction.DECLINE
        else -> IcsAction.UNKNOWN
    }
