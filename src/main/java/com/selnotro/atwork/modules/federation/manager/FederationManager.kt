package com.selnotro.atwork.modules.federation.manager

import android.content.Context
import com.selnotro.atwork.infrastructure.model.federation.Federation
import com.selnotro.atwork.infrastructure.model.federation.data.toFederation
import com.selnotro.atwork.infrastructure.model.federation.data.toFederationData
import com.selnotro.atwork.infrastructure.shared.FederationPersonalShareInfo
import com.selnotro.atwork.modules.federation.event.sendEventFederationCheckInitialized
import com.selnotro.atwork.modules.federation.isInitialized
import com.selnotro.atwork.modules.federation.net.remoteQueryFederationsSync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Federations (cross-organisation channels) the login user can see. The list comes from the server,
 * is kept in FederationPersonalShareInfo and in memory.
 */
object FederationManager {

    @Volatile
    private var federations: List<Federation>? = null

    /**
     * Drops memory state, then refreshes federations and the login user's state in each of them in
     * the background.
     */
    fun init(context: Context) {
        federations = null
        FederationUserManager.clear()
        FederationUserManager.init(context)

        GlobalScope.launch(Dispatchers.IO) {
            try {
                syncFederationsSync(context)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Fetches the federations from the server and stores them; then checks each federation not yet
     * initialized locally and syncs the starred users of the initialized ones.
     */
    fun syncFederationsSync(context: Context): List<Federation> {
        val remoteFederations = remoteQueryFederationsSync(context) ?: emptyList()
        FederationPersonalShareInfo.saveFederations(context, remoteFederations.map { it.toFederationData() })
        federations = remoteFederations

        remoteFederations.forEach { federation ->
            try {
                if (!federation.isInitialized(context)) {
                    FederationUserManager.checkFederationUserInitializedSync(context, federation)
                }
                FederationUserManager.syncStarredFederationUsersSync(context, federation.serialNo)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        sendEventFederationCheckInitialized(context)
        return remoteFederations
    }

    fun isFederationReady(context: Context): Boolean = !queryDisplayAllFederationsOrNull(context).isNullOrEmpty()

    fun queryAllFederationsOrNull(context: Context): List<Federation>? {
        federations?.let { return it }

        return FederationPersonalShareInfo.getFederations(context)?.map { it.toFederation() }?.apply {
            federations = this
        }
    }

    /**
     * Federations shown to the user; null when there are none.
     */
    fun queryDisplayAllFederationsOrNull(context: Context): List<Federation>? =
        queryAllFederationsOrNull(context)?.takeIf { it.isNotEmpty() }

    fun queryInitializedAllFederationsOrNull(context: Context): List<Federation>? =
        queryAllFederationsOrNull(context)?.filter { it.isInitialized(context) }?.takeIf { it.isNotEmpty() }

    fun queryLocalFederationOrNull(context: Context, federationSerialNo: String): Federation? =
        queryAllFederationsOrNull(context)?.firstOrNull { it.serialNo == federationSerialNo }

    /**
     * Local first; a miss asks the server again. Throws when the federation is unknown.
     */
    fun queryFederationSync(context: Context, federationSerialNo: String): Federation {
        queryLocalFederationOrNull(context, federationSerialNo)?.let { return it }

        val remoteFederations = remoteQueryFederationsSync(context) ?: emptyList()
        FederationPersonalShareInfo.saveFederations(context, remoteFederations.map { it.toFederationData() })
        federations = remoteFederations

        return remoteFederations.firstOrNull { it.serialNo == federationSerialNo }
            ?: throw IllegalStateException("no federation federationSerialNo: $federationSerialNo")
    }
}
