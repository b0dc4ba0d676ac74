package com.selnotro.atwork.modules.contact.service

import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.modules.federation.manager.FederationDiscussionManager
import com.selnotro.atwork.modules.federation.manager.FederationUserManager
import com.w6s.ctxApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Data of the contact list in simple mode (no organization tree).
 */
object ContactSimpleModeManager {

    /**
     * The starred users and the discussions of a federation, read from the local store on IO and
     * handed to the callback on the main thread. A failure hands over an empty list.
     */
    @JvmStatic
    fun fetchFederationData(federationSerialNo: String, callback: (List<ShowListItem>) -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            val data = withContext(Dispatchers.IO) {
                try {
                    arrayListOf<ShowListItem>().apply {
                        addAll(FederationUserManager.queryStarredFederationUsersSync(ctxApp, federationSerialNo))
                        addAll(FederationDiscussionManager.queryAllDiscussionFast(federationSerialNo))
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    emptyList<ShowListItem>()
                }
            }
            callback(data)
        }
    }
}
