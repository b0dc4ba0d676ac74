/*
 * Maps each library ICS action onto the exposed ICS action of the same name, one to one.
 */
package com.velbevan.w6s.email.ics.transfer

import com.velbevan.w6s.email.api.ics.ExposeIcsAction
import com.melletix.k9.mail.calendar.IcsAction

fun IcsAction.transfer(): ExposeIcsAction {
    // This when has no else branch, so it must cover every IcsAction value, and any added value
    // fails to compile until it is mapped here.
    return when(this) {
        IcsAction.ACCEPT -> ExposeIcsAction.ACCEPT
        IcsAction.PENDING -> ExposeIcsAction.PENDING
        IcsAction.DECLINE -> ExposeIcsAction.DECLINE
        IcsAction.UNKNOWN -> ExposeIcsAction.UNKNOWN
    }
}
