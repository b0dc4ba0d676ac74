package com.selnotro.atwork.modules.federation

import android.content.Context
import com.selnotro.atwork.infrastructure.model.federation.Federation
import com.selnotro.atwork.infrastructure.shared.FederationPersonalShareInfo
import com.selnotro.atwork.modules.federation.manager.FederationUserManager

/**
 * The login user already has a user in this federation (stored locally).
 */
fun Federation.isInitialized(context: Context): Boolean =
    null != FederationUserManager.queryLoginFederationUserLocalOrNull(context, serialNo)

/**
 * The server was asked and the login user has no user in this federation yet. Before the first
 * remote check the state is unknown, so neither isInitialized nor isNotInitialized holds.
 */
fun Federation.isNotInitialized(context: Context): Boolean =
    !isInitialized(context) && 0L < FederationPersonalShareInfo.getFederationLoginUserRemoteCheckedTime(context, serialNo)
