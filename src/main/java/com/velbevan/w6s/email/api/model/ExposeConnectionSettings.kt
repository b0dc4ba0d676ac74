/*
 * Pairs the incoming and outgoing server settings as two read-only properties.
 */
package com.velbevan.w6s.email.api.model

data class ExposeConnectionSettings(val incoming: ExposeServerSettings, val outgoing: ExposeServerSettings)
