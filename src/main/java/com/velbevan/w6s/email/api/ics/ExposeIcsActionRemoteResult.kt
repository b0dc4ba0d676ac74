/*
 * Outcome from the host's invitation handler; doSendIcsActionMessage defaults to true.
 */
package com.velbevan.w6s.email.api.ics

class ExposeIcsActionRemoteResult(val doSendIcsActionMessage: Boolean = true)
