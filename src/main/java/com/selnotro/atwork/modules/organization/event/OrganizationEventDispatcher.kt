/*
 * Announces organization events to receivers in the same process through LocalBroadcastManager,
 * using fixed action strings that receivers must register for exactly.
 */
package com.selnotro.atwork.modules.organization.event

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.selnotro.atwork.manager.OrganizationManager

object OrganizationEventDispatcher {
    @JvmStatic
    fun dispatchOrganizationCurrentChangedEvent(context: Context) {
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(
                        Intent("EVENT_ORGANIZATION_CURRENT_CHANGED")
                )
    }

    @JvmStatic
    fun dispatchOrganizationCheckUpdateEvent(context: Context, orgUpdateResult: OrganizationManager.CheckOrgUpdateResult) {
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(
                        Intent("EVENT_ORGANIZATION_CHECK_UPDATE").apply {
                            // The extra key is the Class's toString(), which is "class " plus the
                            // qualified name, so receivers must build the key the same way to read
                            // the result.
                            putExtra(OrganizationManager.CheckOrgUpdateResult::class.java.toString(), orgUpdateResult)
                        }
                )
    }
}
