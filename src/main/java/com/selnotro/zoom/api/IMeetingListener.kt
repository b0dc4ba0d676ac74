/*
 * Single-method callback that hands one result of type T back to the caller.
 */
package com.selnotro.zoom.api

interface IMeetingListener<T> {

    fun onResult(result: T)
}
