/*
 * Supplies the fixed list of feature flags the client reports, either as a String array or wrapped
 * in an org.json JSONArray.
 */
package com.selnotro.atwork.api.sdk.auth.util

import org.json.JSONArray

/**
 *
 * 客户端支持的客户端特性列表
 *
 */
object Compatibilities {

    @JvmStatic
    fun getCompatibilities(): Array<String> {
        return arrayOf("reject_ack", "pin", "task", "new_bing", "red_packet", "reject", "bot")
    }

    @JvmStatic
    fun getCompatibilitiesJsonArray(): JSONArray {
        val array = JSONArray()
        val compatibilities = getCompatibilities()
        // Each call builds a new JSONArray that keeps the array's order.
        for (compatibility in compatibilities) {
            array.put(compatibility)
        }
        return array
    }
}
