/*
 * Stores one PIN refresh timestamp per session id in the personal preferences store. Each session
 * gets its own key built from a fixed prefix plus the id. A session that has no stored time reads
 * back as -1.
 */
package com.selnotro.atwork.infrastructure.shared

import android.content.Context

import com.selnotro.atwork.infrastructure.utils.PreferencesUtils

object PinPersonShareInfo : PersonalShareInfo(){

    private const val SP_KEY_PIN_REFRESH_TIME_ = "SP_KEY_PIN_REFRESH_TIME_"

    @JvmStatic
    fun setPinRefreshTime(context: Context, sessionId: String, time: Long) {
        PreferencesUtils.putLong(context, getPersonalSpName(context), getSpKey(sessionId), time)
    }

    @JvmStatic
    fun getPinRefreshTime(context: Context, sessionId: String): Long {
        return PreferencesUtils.getLong(context, getPersonalSpName(context), getSpKey(sessionId), -1)
    }

    /**
     * For session id "abc" this yields "SP_KEY_PIN_REFRESH_TIME_abc", so every session has a
     * separate entry.
     */
    private fun getSpKey(id: String) = "${SP_KEY_PIN_REFRESH_TIME_}${id}"

}
