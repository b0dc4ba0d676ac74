/*
 * Base exception of the mail code. isPermanentFailure is false unless a constructor sets it or it
 * is assigned later, which marks the failure as permanent.
 */
package com.melletix.k9.mail

open class MessagingException : Exception {
    var isPermanentFailure: Boolean = false

    constructor(message: String?) : super(message)
    constructor(message: String?, permanentFailure: Boolean) : super(message) {
        isPermanentFailure = permanentFailure
    }
    constructor(message: String?, throwable: Throwable?) : super(message, throwable)
    constructor(message: String?, permanentFailure: Boolean, throwable: Throwable?) : super(message, throwable) {
        isPermanentFailure = permanentFailure
    }
}
