package com.melletix.k9.view

import android.content.Context
import com.melletix.k9.api.R
import com.melletix.k9.calendar.IcsDisplayInfoFetch
import com.melletix.k9.mail.calendar.IcsAction

/**
 * The reply attendee takes precedence over the account attendee; null when neither status area is
 * shown.
 */
val IcsDisplayInfoFetch.displayPartStat: IcsAction?
    get() {
        return if (shouldDisplayReplyActionStatusArea()) {
            displayReplyAttendee?.partStat
        } else if (shouldDisplayAccountActionStatusArea()) {
            accountAttendee?.partStat
        } else {
            null
        }
    }

/**
 * Empty string when no status area should be displayed.
 */
fun IcsDisplayInfoFetch.getDisplayActionStatusContent(context: Context): String {
    return if (shouldDisplayReplyActionStatusArea()) {
        getDisplayReplyActionStatusContent(context)
    } else if (shouldDisplayAccountActionStatusArea()) {
        getDisplayAccountActionStatusContent(context)
    } else ""
}

private fun IcsDisplayInfoFetch.getDisplayReplyActionStatusContent(context: Context): String {
    // Only the first From address is compared; an empty From list throws.
    val replyAttendeeEmailFromYou = account.email == messageViewInfo.message.from.first().address
    return getDisplayActionStatusContent(
        context,
        displayReplyAttendee?.partStat,
        replyAttendeeEmailFromYou
    )
}

/**
 * The account attendee's own status is always worded as coming from you.
 */
private fun IcsDisplayInfoFetch.getDisplayAccountActionStatusContent(context: Context): String {
    return getDisplayActionStatusContent(
        context,
        accountAttendee?.partStat,
        true
    )
}

/**
 * Null or any other action yields an empty string; other-person wording inserts
 * displayReplyAttendeeDisplay.
 */
private fun IcsDisplayInfoFetch.getDisplayActionStatusContent(context: Context, action: IcsAction?, replyEmailFromYou: Boolean): String {
    return when (action) {
        IcsAction.ACCEPT -> if (replyEmailFromYou) {
            context.getString(R.string.ics_action_status_accepted_by_you)
        } else {
            context.getString(R.string.ics_action_status_accepted_by_other, displayReplyAttendeeDisplay)
        }
        IcsAction.PENDING -> if (replyEmailFromYou) {
            context.getString(R.string.ics_action_status_tentative_by_you)
        } else {
            context.getString(R.string.ics_action_status_tentative_by_other, displayReplyAttendeeDisplay)
        }
        IcsAction.DECLINE -> if (replyEmailFromYou) {
            context.getString(R.string.ics_action_status_declined_by_you)
        } else {
            context.getString(R.string.ics_action_status_declined_other, displayReplyAttendeeDisplay)
        }
        else -> ""
    }
}
