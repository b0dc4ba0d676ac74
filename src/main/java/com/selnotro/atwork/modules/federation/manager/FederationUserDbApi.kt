/*
 * Wraps the federation user and relationship repositories in blocking calls. Each call either
 * converts between FederationUser and its stored data form, or builds Relationship rows keyed by
 * user id, with the federation serial number held in mDomainId. The star, de-star and batch-star
 * paths all build rows with type 2, so they work on the same kind of row.
 */
package com.selnotro.atwork.modules.federation.manager

import com.velbevan.db.service.repository.federation.FederationRelationShipRepository
import com.velbevan.db.service.repository.federation.FederationUserRepository
import com.selnotro.atwork.infrastructure.model.Relationship
import com.selnotro.atwork.infrastructure.model.federation.FederationUser
import com.selnotro.atwork.infrastructure.model.federation.data.toFederationUser
import com.selnotro.atwork.infrastructure.model.federation.data.toFederationUserData

fun localPutFederationUserSync(federationUser: FederationUser): Boolean {
    return FederationUserRepository.insertOrUpdateFederationUser(federationUser.toFederationUserData())
}

fun localGetFederationUserSync(federationUserId: String, federationSerialNo: String): FederationUser? {
    // Returns null when no stored row matches the pair, because the conversion runs only on a
    // found row.
    return FederationUserRepository.queryFederationUser(federationUserId, federationSerialNo)?.toFederationUser()
}

fun localGetFederationStarUserIdsSync(federationSerialNo: String): HashSet<String> {
    // Keeps only the user ids, and the HashSet drops duplicates. The manager caches this exact set
    // and changes it in place.
    return FederationRelationShipRepository.queryStarRelationShips(federationSerialNo).map {
        it.mUserId
    }.toHashSet()
}

fun localStarFederationUserSync(federationUserId: String, federationSerialNo: String) {
    FederationRelationShipRepository.insertOrUpdateFederationRelationShip(
        Relationship().apply {
            mType = 2
            mUserId = federationUserId
            mDomainId = federationSerialNo
        }
    )
}

fun localDeStarFederationUserSync(federationUserId: String, federationSerialNo: String) {
    FederationRelationShipRepository.deleteFederationRelationShip(
        Relationship().apply {
            mType = 2
            mUserId = federationUserId
            mDomainId = federationSerialNo
        }
    )
}

fun localBatchPutStarredFederationUsersSync(federationSerialNo: String, federationUsers: List<FederationUser>) {
    // Stores the user rows first. The relationship rows then go to the repository call that also
    // cleans, scoped by federationSerialNo. An empty list still reaches both calls.
    FederationUserRepository.batchInsertFederationUsers(federationUsers.map { it.toFederationUserData() }, 5)

    FederationRelationShipRepository.batchInsertFederationRelationShipsAndClean(federationSerialNo, federationUsers.map { user ->
        Relationship().apply {
        mUserId = user.federationUserId
        mDomainId = federationSerialNo
        mType = 2
        }
    }, 2)
}

fun localBatchPutFederationUsersSync(federationUserIds: List<String>, federationSerialNo: String): List<FederationUser> {
    // Ids with no stored row are simply absent from the returned list.
    return FederationUserRepository.batchQueryFederationUsers(federationUserIds, federationSerialNo).map { it.toFederationUser() }
}
