/*
 * Declares a WorkplusPlugin with four methods: two answer a Boolean, from a Context or a String
 * key, and two take nothing.
 */
package com.selnotro.atwork.infrastructure.plugin.bugFix

import android.content.Context

import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin

interface IW6sBugFixManager : WorkplusPlugin {

    fun checkDirtyDeviceId(context: Context): Boolean

    fun fixedForcedCheckAppRefresh()

    fun fixedSettingDbPrimaryKeyInMinjieVersion()


    fun isNeedForcedCheckAppRefresh(key: String) : Boolean
}
