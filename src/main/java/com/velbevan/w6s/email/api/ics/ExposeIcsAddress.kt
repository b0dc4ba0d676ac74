/*
 * Name and email, both nullable and private, so only data-class members such as toString expose
 * them.
 */
package com.velbevan.w6s.email.api.ics

data class ExposeIcsAddress(
    private val name: String?,
    private val email: String?,
)
