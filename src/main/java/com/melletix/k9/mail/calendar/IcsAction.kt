/*
 * Enumerates four calendar action states, with UNKNOWN alongside ACCEPT, PENDING and DECLINE.
 */
package com.melletix.k9.mail.calendar

enum class IcsAction {
    ACCEPT,
    PENDING,
    DECLINE,
    UNKNOWN,
}
