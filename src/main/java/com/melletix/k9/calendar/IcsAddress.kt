/*
 * Holds a name and email; display prefers the name, then the email.
 */
package com.melletix.k9.calendar

data class IcsAddress(val name: String?, val email: String?) {

    fun getDisplayContent(): String? {

        return name ?: email
    }
}
