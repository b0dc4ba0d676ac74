/*
 * Pairs an address with its participation status, which may be absent.
 */
package com.melletix.k9.calendar

import com.melletix.k9.mail.calendar.IcsAction

data class IcsAttendee(val partStat: IcsAction?, val address: IcsAddress)
