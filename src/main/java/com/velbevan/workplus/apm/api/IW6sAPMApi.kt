/*
 * Contract shared by every monitoring backend, the W6sAPM wrapper and NoAPM: setup, user id, and
 * crash-test triggers.
 */
package com.velbevan.workplus.apm.api

import android.content.Context

/**
 * application performance monitor api
 *
 */
interface IW6sAPMApi {

    fun init(ctx: Context, initParams: W6sAPMInitParams?)

    fun setUserId(userId: String?)

    fun testJavaCrash(async: Boolean?)

    fun testNativeCrash(async: Boolean?)

}
