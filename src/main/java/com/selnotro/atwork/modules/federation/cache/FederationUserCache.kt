/*
 * Process-wide in-memory store of federation users, keyed first by federation serial number and
 * then by federation user id. getFederationUser never creates entries, while writes create the
 * inner map on demand, and clear drops every federation at once.
 */
package com.selnotro.atwork.modules.federation.cache

import com.selnotro.atwork.infrastructure.model.federation.FederationUser

object FederationUserCache {
    private val federationUsers = HashMap<String, HashMap<String, FederationUser>>()
    fun getFederationUserDataOrNull(federationSerialNo: String): HashMap<String, FederationUser>? {
        return federationUsers[federationSerialNo]
    }

    fun getFederationUserData(federationSerialNo: String): HashMap<String, FederationUser> {
        return federationUsers[federationSerialNo] ?: HashMap<String, FederationUser>().apply {
            federationUsers[federationSerialNo] = this
        }
    }

    fun getFederationUser(federationSerialNo: String, federalUserId: String): FederationUser? {
        return getFederationUserDataOrNull(federationSerialNo)?.get(federalUserId)
    }

    fun putFederationUser(federalUser: FederationUser) {
        // The outer key is the user's federationId, so callers of getFederationUser must pass that
        // value; a later user with the same two ids overwrites the earlier one.
        getFederationUserData(federalUser.federationId)[federalUser.federationUserId] = federalUser
    }

    fun putFederationUsers(federalUsers: List<FederationUser>) {
        federalUsers.forEach {
            putFederationUser(it)
        }
    }

    /**
     * Flattens users from every federation into one new list, in unspecified HashMap order.
     */
    fun getAllFederationUsers(): List<FederationUser> {
        val federationUserList = ArrayList<FederationUser>()

        federationUsers.values.forEach {
            federationUserList.addAll(it.values)
        }
        return federationUserList
    }

    fun clear() {
        federationUsers.clear()
    }
}
