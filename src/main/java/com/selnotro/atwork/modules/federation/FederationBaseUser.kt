package com.selnotro.atwork.modules.federation

import android.content.Context
import com.selnotro.atwork.infrastructure.model.federation.FederationBaseUser
import com.selnotro.atwork.modules.federation.manager.FederationUserManager
import com.w6s.ctxApp

/**
 * Suspending; asks FederationUserManager whether this federationId and federationUserId pair is
 * you.
 */
suspend fun FederationBaseUser.isYou(): Boolean = FederationUserManager.isYou(ctxApp, federationId, federationUserId)

/**
 * Blocking form of isYou, for callers already off the main thread.
 */
fun FederationBaseUser.isYouSync(): Boolean = FederationUserManager.isYouSync(ctxApp, federationId, federationUserId)

/**
 * Whether the login user has starred (saved to contacts) this user in its federation.
 */
suspend fun FederationBaseUser.isStarred(context: Context): Boolean = FederationUserManager.isFederationUserStarred(context, federationUserId, federationId)
