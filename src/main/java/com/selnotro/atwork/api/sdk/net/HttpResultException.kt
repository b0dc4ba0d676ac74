/*
 * Exception holding an error code, message and HttpResult; its message is the string form of
 * httpResult.
 */
package com.selnotro.atwork.api.sdk.net

class HttpResultException(var errorCode: Int = -1, var errorMsg: String = "", val httpResult: HttpResult? = null): Exception() {

    override val message: String? = httpResult.toString()
}
