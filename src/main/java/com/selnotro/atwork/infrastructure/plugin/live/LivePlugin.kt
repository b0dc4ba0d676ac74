/*
 * Nests the ILive plugin contract in an object. ILive is set up from a Context, and its login
 * answers with a Boolean.
 */
package com.selnotro.atwork.infrastructure.plugin.live

import android.content.Context

import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin

object LivePlugin {

    interface ILive : WorkplusPlugin {

        fun initLivePlugin(context: Context)

        fun login(context: Context, userId: String, userName: String, token: String): Boolean
    }
}
