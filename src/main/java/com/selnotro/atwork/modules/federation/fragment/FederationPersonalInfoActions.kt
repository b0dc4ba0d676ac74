package com.selnotro.atwork.modules.federation.fragment

import android.content.Context
import com.selnotro.atwork.infrastructure.model.federation.FederationUser
import com.selnotro.atwork.modules.federation.manager.FederationUserManager
import com.selnotro.atwork.modules.federation.manager.getFederationUser
import com.w6s.ctxApp

/**
 * The shown user fresh from the server (not the cache or the local store); null when the server
 * has no legal answer.
 */
fun FederationPersonalInfoFragment.remoteFederationUser(): FederationUser? {
    return FederationUserManager.queryFederationUserResultSync(ctxApp, federationUser.federationId, federationUser.federationUserId, false, true).getFederationUser()
}

/** Stars (saves to contacts) the shown user in its federation; throws when the server refuses. */
fun starFederationUserAction(context: Context, fragment: FederationPersonalInfoFragment) {
    fragment.federationUser.let { FederationUserManager.starFederationUserSync(context, it.federationId, it.federationUserId, it) }
}

/** Removes the shown user from the login user's starred contacts; throws when the server refuses. */
fun deStarFederationUserAction(context: Context, fragment: FederationPersonalInfoFragment) {
    fragment.federationUser.let { FederationUserManager.deStarFederationUser(context, it.federationId, it.federationUserId) }
}
