/*
 * Email address is required; password and name default to null when omitted.
 */
package com.velbevan.w6s.email.api.model

data class ExposeBasicEmailAccount(val email: String, val pwd: String? = null, val name: String? = null)
