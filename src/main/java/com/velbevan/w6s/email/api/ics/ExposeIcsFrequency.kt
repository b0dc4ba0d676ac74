/*
 * Recurrence rule of an event, with every field nullable and private to data-class members.
 */
package com.velbevan.w6s.email.api.ics

data class ExposeIcsFrequency(
    private val frequency: String?,
    private val until: Long?,
    private val weekDays: List<String>?,
    private val months: List<Int>?,
    private val monthDays: List<Int>?,
)
