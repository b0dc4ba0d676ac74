package com.selnotro.atwork.modules.pin.manager

/**
 * May be called more than once per query; results with isComplete false come from cache or the
 * local database.
 */
interface PinDataListener<T> {

    /**
     *
     * @param isComplete true when the remote query has completed
     */
    fun onResult(result: T, isComplete: Boolean)
}
