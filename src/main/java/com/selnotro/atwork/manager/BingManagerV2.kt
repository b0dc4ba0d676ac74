package com.selnotro.atwork.manager

import android.content.Context

import com.selnotro.atwork.api.sdk.bing.BingSyncNetService
import com.selnotro.atwork.api.sdk.bing.responseJson.BingCountResp
import com.selnotro.atwork.manager.model.SetReadableNameParams
import com.selnotro.atwork.modules.bing.util.BingUIRefreshHelper
import com.selnotro.atwork.utils.ContactShowNameHelper
import com.w6s.model.bing.Bing

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Bing notices (version 2): the bings the screens have loaded, kept by id in memory, and the unread / unconfirmed counts of the login user.
 */
class BingManagerV2 private constructor() {

    companion object {
        val INSTANCE: BingManagerV2 by lazy { BingManagerV2() }
    }

    private val bingCache = LinkedHashMap<String, Bing>()

    /** The ids of the bings kept for each list type. */
    private val typeIds = HashMap<Int, LinkedHashSet<String>>()

    /** Whether the login user may post bings (the new-bing button). */
    var canPostBing = true

    /** Bings with news the login user has not read; refreshed by refreshBingCount. */
    @Volatile
    var unreadCount = 0
        private set

    /** Bings the login user received and has not confirmed; refreshed by refreshBingCount. */
    @Volatile
    var unconfirmCount = 0
        private set

    fun getBingInCache(bingId: String?): Bing? {
        if (null == bingId) {
            return null
        }
        synchronized(bingCache) {
            return bingCache[bingId]
        }
    }

    fun saveOrUpdateBingCache(bing: Bing) {
        synchronized(bingCache) {
            bingCache[bing.bingId] = bing
        }
    }

    /**
     * Keeps a page of bings of one list type (0 all, 1 unconfirmed, 2 sent, 3 unread, 4 starred) by
     * id. removeLocal (a first page) drops the bings kept for that type before.
     */
    fun saveBingCache(bings: List<Bing>, type: Int, removeLocal: Boolean) {
        synchronized(bingCache) {
            if (removeLocal) {
                typeIds[type]?.forEach { bingCache.remove(it) }
                typeIds.remove(type)
            }
            bings.forEach {
                bingCache[it.bingId] = it
                typeIds.getOrPut(type) { LinkedHashSet() }.add(it.bingId)
            }
        }
    }

    /**
     * Asks the server for the unread and unconfirmed counts in the background, then tells the
     * screens to redraw them. A failed request keeps the last counts.
     */
    fun refreshBingCount(context: Context) {
        val appContext = context.applicationContext
        GlobalScope.launch(Dispatchers.IO) {
            (BingSyncNetService.bingUnreadCount(appContext).takeIf { it.isRequestSuccess }?.resultResponse as? BingCountResp)?.let {
                unreadCount = it.result.totalCount
            }
            (BingSyncNetService.bingUnconfirmCount(appContext).takeIf { it.isRequestSuccess }?.resultResponse as? BingCountResp)?.let {
                unconfirmCount = it.result.totalCount
            }
            BingUIRefreshHelper.refreshBingUnread()
        }
    }

    /**
     * Shows a person's readable name in the params' text view, filled into its title holder.
     */
    fun setReadableTitle(params: SetReadableNameParams) = ContactShowNameHelper.setReadableNames(params)
}
