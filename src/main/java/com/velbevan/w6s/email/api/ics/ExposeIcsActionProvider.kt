/*
 * Suspend hook the host implements to handle an invitation response for a parsed event.
 */
package com.velbevan.w6s.email.api.ics

import android.content.Context

interface ExposeIcsActionProvider {
    suspend fun handle(
        context: Context,
        action: ExposeIcsAction,
        data: ExposeIcsData
    ): ExposeIcsActionRemoteResult
}
