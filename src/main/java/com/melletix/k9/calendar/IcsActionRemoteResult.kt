/*
 * Holds whether the ICS reply mail should still be sent.
 */
package com.melletix.k9.calendar

class IcsActionRemoteResult(val doSendIcsActionMessage:Boolean = true)
