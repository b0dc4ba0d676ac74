/*
 * Single-method callback that delivers one result of type T.
 */
package com.selnotro.meet.api

interface IMeetListener<T> {
    fun onResult(result: T)
}
