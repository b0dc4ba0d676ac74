/*
 * Turns an iCalendar invitation into this account's answer and returns the serialized text. Both
 * public functions parse the text, map the action to a PARTSTAT value, search the first VEVENT for
 * the attendee whose mailto address matches the account email ignoring case, and set that
 * attendee's PARTSTAT. The reply variant also cuts the attendee list to that one entry, drops
 * alarms and sets METHOD to REPLY. The update variant leaves the rest of the event as it was.
 */
package com.melletix.k9.calendar

import com.melletix.k9.Account
import com.melletix.k9.mail.calendar.IcsAction
import java.io.StringReader
import java.io.StringWriter
import net.fortuna.ical4j.data.CalendarBuilder
import net.fortuna.ical4j.data.CalendarOutputter
import net.fortuna.ical4j.model.Calendar
import net.fortuna.ical4j.model.Component
import net.fortuna.ical4j.model.Property
import net.fortuna.ical4j.model.component.VEvent
import net.fortuna.ical4j.model.parameter.PartStat
import net.fortuna.ical4j.model.property.Attendee
import net.fortuna.ical4j.model.property.Method

fun transfer2ReplyAndEncode(icsContent: String, account: Account, icsAction: IcsAction): String {
    // This runs first, so an unsupported action throws IllegalArgumentException before any parsing
    // happens.
    val partStat = icsAction.toPartStat()
    val calendar = icsContent.toCalendar()

    val vEvent = calendar.getComponent(Component.VEVENT) as? VEvent
    // Without a VEVENT an empty list is used, so the search falls back to a fresh attendee and the
    // event edits below do nothing.
    val attendees = vEvent?.getProperties(Property.ATTENDEE) ?: ArrayList<Property>()

    val currentAccountAttendee = attendees.find { attendee ->
        val attendeeEmail = (attendee as Attendee).value?.let { mailToParseToGetAddress(it) }
        account.email.equals(attendeeEmail, true)
    } ?: Attendee(account.email)

    currentAccountAttendee.parameters?.replace(partStat)

    attendees.clear()
    attendees.add(currentAccountAttendee)

    // All ATTENDEE properties are removed and only the matched or created one is added back, so
    // the reply names just this account.
    vEvent?.properties?.removeAll { it.name == Property.ATTENDEE }
    vEvent?.properties?.addAll(attendees)

    vEvent?.alarms?.clear()

    // Any existing METHOD, such as REQUEST, is removed first so that the calendar carries exactly
    // one METHOD:REPLY.
    calendar.properties?.removeAll { it.name == Property.METHOD }
    calendar.properties?.add(Method.REPLY)

    return calendar.encode()
}

fun updatePartStatActionAndEncode(icsContent: String, account: Account, icsAction: IcsAction): String {
    val partStat = icsAction.toPartStat()
    val calendar = icsContent.toCalendar()

    val vEvent = calendar.getComponent(Component.VEVENT) as? VEvent
    val attendees = vEvent?.getProperties(Property.ATTENDEE) ?: ArrayList<Property>()

    val currentAccountAttendee = attendees.find { attendee ->
        val attendeeEmail = (attendee as Attendee).value?.let { mailToParseToGetAddress(it) }
        account.email.equals(attendeeEmail, true)
    } as Attendee?

    if (currentAccountAttendee == null) {
        // The attendee list is replaced only when the account is absent from it; otherwise the
        // other attendees and their states stay untouched.
        val accountAttendeePendingParam = Attendee(account.email).also {
            it.parameters.replace(partStat)
        }
        attendees.clear()
        attendees.add(accountAttendeePendingParam)
        vEvent?.properties?.removeAll { it.name == Property.ATTENDEE }
        vEvent?.properties?.addAll(attendees)
    } else {
        currentAccountAttendee.parameters?.replace(partStat)
    }

    return calendar.encode()
}

private fun String.toCalendar(): Calendar {
    val icsContentReader = StringReader(this)
    val calendarBuilder = CalendarBuilder()
    return calendarBuilder.build(icsContentReader)
}

private fun IcsAction.toPartStat() =
    when (this) {
        IcsAction.ACCEPT -> PartStat.ACCEPTED
        IcsAction.PENDING -> PartStat.TENTATIVE
        IcsAction.DECLINE -> PartStat.DECLINED
        else -> null
    } ?: throw IllegalArgumentException()

private fun Calendar.encode(): String {
    // not validating: an invitation without PRODID or VERSION is still answered
    val outputter = CalendarOutputter(false)
    val stringWriter = StringWriter()
    outputter.output(this, stringWriter)

    return stringWriter.toString()
}
