/*
 * Formats the notice's reserved time range and maps its status code to a display string.
 */
package com.selnotro.atwork.modules.meeting.component

import android.content.Context
import android.text.format.DateUtils
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.infrastructure.utils.extension.resToString

fun getReserveTime(context: Context, begin: Long, end: Long): String {
    return "${checkStart(context, begin)}~${checkEnd(context,end)}"
}

fun checkStart(context: Context, begin: Long): String {
    return context.run {
        TimeUtil.getStringForMillis(begin, "yyyy/MM/dd HH:mm")
    }
}

fun checkEnd(context: Context, end: Long): String {
    return context.run {
        // isBeyondDay is true for any day other than today by the device's clock, past days
        // included, so only an end that falls today drops its date.
        if (isBeyondDay(end)) {
            TimeUtil.getStringForMillis(end, "yyyy/MM/dd HH:mm")
        } else {
            TimeUtil.getStringForMillis(end, "HH:mm")
        }
    }
}

fun isBeyondDay(time: Long): Boolean {
    if (DateUtils.isToday(time)) {
        return false
    }
    return true
}

fun String?.getReserveStatus(): String {
    // uppercase uses an invariant locale, so "started" and "Started" both match STARTED; null or
    // any other code gives an empty string.
    return when (this?.uppercase()) {
        "WAITING" -> R.string.meeting_not_started.resToString()
        "STARTED" -> R.string.meeting_starting.resToString()
        "END" -> R.string.meeting_end.resToString()
        "CANCEL" -> R.string.meeting_canceled.resToString()
        else -> ""
    }
}
