/*
 * Keeps Bing objects in memory, keyed by bingId, in an LruCache that evicts the least recently
 * used entry once full. Empty ids and null items are ignored rather than rejected, and one shared
 * instance is exposed through sInstance.
 */
package com.selnotro.atwork.modules.bing.model

import android.util.LruCache

import com.velbevan.cache.BaseCache
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.w6s.model.bing.Bing

class BingCache : BaseCache() {

    /**
     * With no size override here, each entry counts as one, so the limit is a count of Bings: a
     * tenth of the inherited mMaxMemory.
     */
    private val bingCache: LruCache<String, Bing> = LruCache<String, Bing>(mMaxMemory / 10)

    fun getBingCache(bingId: String?): Bing? {
        if (StringUtils.isEmpty(bingId)) {
            return null
        }
        return bingCache.get(bingId!!)
    }

    fun setBingCache(bing: Bing?) {
        if (bing == null) {
            return
        }
        bingCache.put(bing.bingId, bing)
    }

    fun setBingsCache(bings: List<Bing?>?) {
        if (ListUtil.isEmpty(bings)) {
            return
        }
        for (bing in bings!!) {
            if (bing == null) {
                continue
            }
            setBingCache(bing)
        }
    }

    companion object {
        /**
         * Built when the companion loads, so every caller shares one cache.
         */
        val sInstance = BingCache()

    }


}
