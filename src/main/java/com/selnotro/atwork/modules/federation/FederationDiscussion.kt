/*
 * Checks synchronously whether the login user owns a federation discussion; a null owner yields
 * false.
 */
package com.selnotro.atwork.modules.federation

import com.selnotro.atwork.infrastructure.model.federation.FederationDiscussion
import com.selnotro.atwork.modules.federation.manager.FederationUserManager
import com.w6s.ctxApp

fun FederationDiscussion.isYouOwnerSync() = this.owner?.let {
    FederationUserManager.isYouSync(ctxApp, it.federationId, it.federationUserId)
}?: false
