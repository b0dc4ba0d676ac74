/*
 * Applies a calendar invitation response, given as an IcsAction, to one server message through
 * ExchangeEws.
 */
package com.melletix.k9.backend.ews

import com.melletix.k9.backend.ews.api.ExchangeEws
import com.melletix.k9.mail.calendar.IcsAction
import com.melletix.k9.mail.store.ews.EwsConfig

internal class CommandIcsAction(
    private val config: EwsConfig,
) {
    fun action(messageServerId: String, icsAction: IcsAction) {
        ExchangeEws.applyMeetingRequest(config, messageServerId, icsAction)
    }
}
