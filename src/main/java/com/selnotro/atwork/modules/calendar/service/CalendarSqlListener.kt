/*
 * Generic callback that reports either a typed result or an error message.
 */
package com.selnotro.atwork.modules.calendar.service

interface CalendarSqlListener<T> {

    fun onResult(result :T);

    fun onError(error :String);

}
