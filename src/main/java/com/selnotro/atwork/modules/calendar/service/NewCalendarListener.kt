/*
 * Callback for failure, or for success with whether a default calendar was created.
 */
package com.selnotro.atwork.modules.calendar.service

interface NewCalendarListener {

    fun onFail()

    fun onSuccess(defaultCalendarCreated: Boolean)
}
