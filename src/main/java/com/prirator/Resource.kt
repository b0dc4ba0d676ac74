/*
 * Wraps optional data in a loading or success state, and only Success sets status zero.
 */
package com.prirator

sealed class Resource<T>(private val status: Int? = null, val data: T? = null, private val message: String? = null) {
    class Loading<T>(data: T?) : Resource<T>(null, data, null)
    class Success<T>(data: T?) : Resource<T>(status = 0, data = data)
}
