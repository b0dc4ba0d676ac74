/*
 * Generic callback that receives one result of type T, no error path.
 */
package com.selnotro.atwork.modules.calendar.service

interface CalendarSendToolListener<T> {

    fun onResult(result :T);

}
