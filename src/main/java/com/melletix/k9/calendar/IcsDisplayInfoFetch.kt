/*
 * Turns one parsed calendar invitation, together with the account and the message being viewed,
 * into display decisions and display text. The Boolean checks combine the ICS method (REQUEST or
 * REPLY), the organizer and the account's own attendee entry to decide which areas are shown. The
 * getters build Chinese summaries of the time span, the recurrence and the end date from the event
 * fields, and return null when a field they need is absent. Apart from the two formatters, nothing
 * is cached: each getter reads icsData again on every call.
 */
package com.melletix.k9.calendar

import com.melletix.k9.Account
import com.melletix.k9.helper.measureTimedValueAndLog
import com.melletix.k9.mail.calendar.IcsAction
import com.melletix.k9.mailstore.MessageViewInfo

class IcsDisplayInfoFetch(
    val account: Account,
    val messageViewInfo: MessageViewInfo,
    val icsData: IcsData
) {

    /**
     * The formatters are built once per instance and shared by durationSummary and
     * untilDaySummary.
     */
    private val formatYyyyMMddHHmm = formatYyyyMMddHHmm()
    private val formatYyyyMMdd = formatYyyyMMdd()

    fun shouldDisplayActionBtnArea(): Boolean {
        // All method comparisons here and below ignore case. The button area is shown only for a
        // REQUEST whose organizer is not this account and which the account has not yet answered.
        if (!"REQUEST".equals(icsData.method, true)) return false
        if (account.email.equals(icsData.organizer?.email, true)) return false
        if (accountHavingReply()) return false
        return true
    }

    /**
     * This uses plain let, not ?.let, so a null partStat, or no matching attendee, reaches the
     * lambda and counts as "no reply". UNKNOWN also counts as no reply.
     */
    private fun accountHavingReply() = accountAttendee?.partStat.let { it != null && it != IcsAction.UNKNOWN }

    /**
     * Returns null when there is no frequency, or when the frequency type is none of the four
     * handled.
     */
    val frequencySummary get() = icsData.frequency?.run {
        if ("DAILY".equals(frequency, true)) {
            "每天发生"
        } else if ("WEEKLY".equals(frequency, true)) {
            // A null weekDays becomes an empty array, which yields only the prefix and suffix with
            // no day names.
            frequencyDaysSummary(weekDays?.toTypedArray() ?: arrayOf())
        } else if ("MONTHLY".equals(frequency, true)) {
            // Explicit month days take priority over weekday rules, e.g. [1, 15] gives
            // "每个月1、15号发生".
            if (monthDays != null && monthDays.isNotEmpty()) {
                "每个月${monthDays.joinToString("、")}号发生"
            } else {
                frequencyMonthlyDaySummary(weekDays?.toTypedArray() ?: arrayOf())
            }
        } else if ("YEARLY".equals(frequency, true)) {
            if (!months.isNullOrEmpty() && !monthDays.isNullOrEmpty()) {
                // single() needs exactly one element in each list; a list with more than one
                // element throws instead of returning null.
                frequencyYearMonthDaySummary(months.single(), monthDays.single())
            } else null
        } else null
    }

    fun shouldDisplayActionStatusArea() = shouldDisplayReplyActionStatusArea() || shouldDisplayAccountActionStatusArea()

    fun shouldDisplayReplyActionStatusArea() = "REPLY".equals(icsData.method, true)

    /**
     * Unlike accountHavingReply, any non-null partStat counts here, including UNKNOWN.
     */
    fun shouldDisplayAccountActionStatusArea() = icsData.method?.let {
        "REQUEST".equals(it, true) && accountAttendee?.partStat != null
    } ?: false

    /**
     * Matches the account email to attendee emails, ignoring case, and takes the first match. It
     * is null when the list is null or nothing matches.
     */
    val accountAttendee: IcsAttendee? get() = icsData.attendees?.find { account.email.equals(it.address.email, true) }

    val displayReplyAttendeeDisplay: String? get() = displayReplyAttendee?.address?.getDisplayContent()

    val displayReplyAttendee: IcsAttendee? get() {
        // Uses the first From address of the message, which makes this getter useful for REPLY
        // messages sent by an attendee. first() throws if there is no From address.
        val address = messageViewInfo.message.from.first().address
        return icsData.attendees?.find { address.equals(it.address.email, true) }
    }

    val location: String? get() = icsData.location

    val description: String? get() {
        // Description wins over summary. A non-empty description that fails the check returns null
        // at once, and the summary is then not tried.
        icsData.description?.takeIf { it.isNotEmpty() }?.let {
            return if (checkDescriptionLegal(it)) it else null
        }

        icsData.summary?.takeIf { it.isNotEmpty() }?.let {
            return if (checkDescriptionLegal(it)) it else null
        }

        return null
    }

    /**
     * Runs the check through measureTimedValueAndLog and returns its Boolean result.
     */
    private fun checkDescriptionLegal(description: String): Boolean = measureTimedValueAndLog { doCheckDescriptionLegal(description) }

    // The description is legal when all its non-whitespace characters appear in order in the message text.
    private fun doCheckDescriptionLegal(description: String): Boolean {
        // next holds the index of the last match. It starts at -1, so the first search begins at
        // 0.
        var next = -1
        // all stops at the first character that is not found. Example: "a b" becomes "ab"; in the
        // text "xaYb", 'a' is found at 1 and 'b' is found from 2 at index 3, so the result is
        // true. "ba" against "ab" fails. A description made only of whitespace leaves nothing to
        // check and passes.
        return description.replace(Regex("\\s+") , "").all {
            next = messageViewInfo.text.indexOf(it, startIndex = next + 1)
            -1 != next
        }
    }

    /**
     * Null unless both the begin time and the end time are set. Both ends use the date-and-time
     * formatter.
     */
    val durationSummary get() = icsData.beginTime?.let { begin ->
        icsData.endTime?.let { end ->
            "${formatYyyyMMddHHmm.format(begin)} ~ ${formatYyyyMMddHHmm.format(end)}"
        }
    }

    /**
     * Needs the begin time, a frequency and its until value. The start shows date and time, while
     * the until value shows only the date.
     */
    val untilDaySummary get() = icsData.beginTime?.let { begin ->
        icsData.frequency?.let {
            it.until?.let {
                "生效时间:${formatYyyyMMddHHmm.format(begin)}至${formatYyyyMMdd.format(it)}"
            }
        }
    }

    /**
     * Maps two-letter weekday codes, ignoring case, to Chinese numerals. For example, ["MO", "WE"]
     * gives "每个星期一、三发生".
     */
    private fun frequencyDaysSummary(weekDays: Array<String>): String {
        val builder = StringBuilder("每个星期")
        weekDays.forEachIndexed { index, weekDay ->
            if (index != 0 && index < weekDays.size) {
                builder.append("、")
            }
            if ("MO".equals(weekDay, true)) {
                builder.append("一")
            }
            if ("TU".equals(weekDay, true)) {
                builder.append("二")
            }
            if ("WE".equals(weekDay, true)) {
                builder.append("三")
            }
            if ("TH".equals(weekDay, true)) {
                builder.append("四")
            }
            if ("FR".equals(weekDay, true)) {
                builder.append("五")
            }
            if ("SA".equals(weekDay, true)) {
                builder.append("六")
            }
            if ("SU".equals(weekDay, true)) {
                builder.append("日")
            }
        }
        builder.append("发生")
        return builder.toString()
    }

    private fun frequencyMonthlyDaySummary(weekDays: Array<String>): String {
        val builder = StringBuilder("每个月")
        weekDays.forEachIndexed { index, weekDay ->
            var trimmedWeekDay = weekDay
            // Drops everything from the first carriage return onward, so "-1FR\r\n" is matched as
            // "-1FR".
            if (weekDay.contains("\r")) {
                trimmedWeekDay = weekDay.substring(0, weekDay.indexOf("\r"))
            }
            if (index != 0 && index < weekDays.size) {
                builder.append("、")
            }
            // Only ordinals 1 to 4 and -1 (the last one) are mapped. Any other code adds only its
            // separator.
            if ("1MO".equals(trimmedWeekDay, true)) {
                builder.append("第一个周一")
            }
            if ("1TU".equals(trimmedWeekDay, true)) {
                builder.append("第一个周二")
            }
            if ("1WE".equals(trimmedWeekDay, true)) {
                builder.append("第一个周三")
            }
            if ("1TH".equals(trimmedWeekDay, true)) {
                builder.append("第一个周四")
            }
            if ("1FR".equals(trimmedWeekDay, true)) {
                builder.append("第一个周五")
            }
            if ("1SA".equals(trimmedWeekDay, true)) {
                builder.append("第一个周六")
            }
            if ("1SU".equals(trimmedWeekDay, true)) {
                builder.append("第一个周日")
            }
            if ("2MO".equals(trimmedWeekDay, true)) {
                builder.append("第二个周一")
            }
            if ("2TU".equals(trimmedWeekDay, true)) {
                builder.append("第二个周二")
            }
            if ("2WE".equals(trimmedWeekDay, true)) {
                builder.append("第二个周三")
            }
            if ("2TH".equals(trimmedWeekDay, true)) {
                builder.append("第二个周四")
            }
            if ("2FR".equals(trimmedWeekDay, true)) {
                builder.append("第二个周五")
            }
            if ("2SA".equals(trimmedWeekDay, true)) {
                builder.append("第二个周六")
            }
            if ("2SU".equals(trimmedWeekDay, true)) {
                builder.append("第二个周日")
            }
            if ("3MO".equals(trimmedWeekDay, true)) {
                builder.append("第三个周一")
            }
            if ("3TU".equals(trimmedWeekDay, true)) {
                builder.append("第三个周二")
            }
            if ("3WE".equals(trimmedWeekDay, true)) {
                builder.append("第三个周三")
            }
            if ("3TH".equals(trimmedWeekDay, true)) {
                builder.append("第三个周四")
            }
            if ("3FR".equals(trimmedWeekDay, true)) {
                builder.append("第三个周五")
            }
            if ("3SA".equals(trimmedWeekDay, true)) {
                builder.append("第三个周六")
            }
            if ("3SU".equals(trimmedWeekDay, true)) {
                builder.append("第三个周日")
            }
            if ("4MO".equals(trimmedWeekDay, true)) {
                builder.append("第四个周一")
            }
            if ("4TU".equals(trimmedWeekDay, true)) {
                builder.append("第四个周二")
            }
            if ("4WE".equals(trimmedWeekDay, true)) {
                builder.append("第四个周三")
            }
            if ("4TH".equals(trimmedWeekDay, true)) {
                builder.append("第四个周四")
            }
            if ("4FR".equals(trimmedWeekDay, true)) {
                builder.append("第四个周五")
            }
            if ("4SA".equals(trimmedWeekDay, true)) {
                builder.append("第四个周六")
            }
            if ("4SU".equals(trimmedWeekDay, true)) {
                builder.append("第四个周日")
            }
            if ("-1MO".equals(trimmedWeekDay, true)) {
                builder.append("最后一个周一")
            }
            if ("-1TU".equals(trimmedWeekDay, true)) {
                builder.append("最后一个周二")
            }
            if ("-1WE".equals(trimmedWeekDay, true)) {
                builder.append("最后一个周三")
            }
            if ("-1TH".equals(trimmedWeekDay, true)) {
                builder.append("最后一个周四")
            }
            if ("-1FR".equals(trimmedWeekDay, true)) {
                builder.append("最后一个周五")
            }
            if ("-1SA".equals(trimmedWeekDay, true)) {
                builder.append("最后一个周六")
            }
            if ("-1SU".equals(trimmedWeekDay, true)) {
                builder.append("最后一个周日")
            }
        }
        builder.append("发生")
        return builder.toString()
    }

    /**
     * Example: month 3 and day 15 give "每年第三个月第15号发生".
     */
    private fun frequencyYearMonthDaySummary(month: Int, monthDay: Int) = StringBuilder("每年第").apply {
        // A month outside 1 to 12 appends no numeral, which leaves "每年第个月…".
        when (month) {
            1 -> append("一")
            2 -> append("二")
            3 -> append("三")
            4 -> append("四")
            5 -> append("五")
            6 -> append("六")
            7 -> append("七")
            8 -> append("八")
            9 -> append("九")
            10 -> append("十")
            11 -> append("十一")
            12 -> append("十二")
        }

        append("个月")
        append("第")
        // The day is appended as a decimal number, not as a Chinese numeral.
        append(monthDay)
        append("号发生")
    }.toString()
}
