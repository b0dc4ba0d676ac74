package com.selnotro.atwork.modules.federation

import com.selnotro.atwork.infrastructure.model.federation.FederationBaseUser
import com.selnotro.atwork.modules.federation.manager.FederationUserManager
import com.w6s.ctxApp

/**
 * Suspending; asks FederationUserManager whether this federationId and federationUserId pair is
 * you.
 */
suspend fun FederationBaseUser.isYou(): Boolean = FederationUserManager.isYou(ctxApp, federationId, federationUserId)
