/*
 * Converts an IcsDataV0 into IcsData by parsing its text times into epoch milliseconds and
 * building an optional recurrence.
 */
package com.melletix.k9.calendar.v0

import com.melletix.k9.calendar.IcsData
import com.melletix.k9.calendar.IcsFrequency
import com.melletix.k9.calendar.formatYyyyMMdd
import com.melletix.k9.calendar.formatYyyyMMddHHmm
import java.text.ParseException

/**
 * A malformed start, end or until string aborts the whole conversion with ParseException.
 */
@Throws(ParseException::class)
fun IcsDataV0.transfer(): IcsData {
    val dateTimeFormat = formatYyyyMMddHHmm()
    val dateFormat = formatYyyyMMdd()

    // Date.time gives epoch milliseconds, so start and end are nullable Long values.
    val start = dateTimeFormat.parse(startTime)?.time
    val end = dateTimeFormat.parse(endTime)?.time

    // A null or empty freqType yields no recurrence, and a freqMonth of 3 becomes the list [3].
    val freq: IcsFrequency? = freqType?.takeIf { it.isNotEmpty() }?.let { freqType ->
        IcsFrequency(
            freqType,
            dateFormat.parse(untilValue)?.time,
            freqDay?.toList(),
            // -1 marks an unset month / month day
            if (-1 != freqMonth) arrayListOf(freqMonth) else null,
            if (-1 != freqMonthDay) arrayListOf(freqMonthDay) else null,
        )
    }

    return IcsData(
        null,
        start,
        end,
        null,
        location,
        null,
        method,
        freq,
        null,
        null,
    )
}
