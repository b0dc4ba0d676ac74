/*
 * Declares an abstract generic callback that takes a code, a reason and a nullable T.
 */
package com.selnotro.atwork.infrastructure.plugin.ibeacon

abstract class IBeaconDataCallBack<T> {

    abstract fun onResult(code: Int, reason: String, data: T?)

}
