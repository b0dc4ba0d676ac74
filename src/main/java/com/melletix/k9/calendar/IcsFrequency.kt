/*
 * Holds the recurrence fields that parse reads from an event's RRULE; each field may be null.
 */
package com.melletix.k9.calendar

data class IcsFrequency(
    val frequency: String?,
    val until: Long?,
    val weekDays: List<String>?,
    val months: List<Int>?,
    val monthDays: List<Int>?,
)
