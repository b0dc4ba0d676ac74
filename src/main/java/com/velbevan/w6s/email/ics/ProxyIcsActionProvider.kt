/*
 * Bridges ICS actions from the mail calendar module to the host's ExposeIcsActionProvider.
 */
package com.velbevan.w6s.email.ics

import android.content.Context

import com.velbevan.w6s.email.api.ics.ExposeIcsActionProvider
import com.velbevan.w6s.email.ics.transfer.transfer
import com.melletix.k9.calendar.IcsActionRemoteResult
import com.melletix.k9.calendar.IcsData
import com.melletix.k9.calendar.spi.IIcsActionProvider
import com.melletix.k9.mail.calendar.IcsAction

class ProxyIcsActionProvider(
    private val exposeIcsActionProvider: ExposeIcsActionProvider
): IIcsActionProvider {
    /**
     * Converts the action and data into exposed types and lets the host handle them in the same
     * suspend call. It then converts the host's result back into an IcsActionRemoteResult.
     */
    override suspend fun handle(
        context: Context,
        action: IcsAction,
        data: IcsData
    ): IcsActionRemoteResult {
        val exposeAction = action.transfer()
        val exposeData = data.transfer()
        return exposeIcsActionProvider.handle(context, exposeAction, exposeData).transfer()
    }
}
