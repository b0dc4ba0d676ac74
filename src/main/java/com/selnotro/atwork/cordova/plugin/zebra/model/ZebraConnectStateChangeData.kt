package com.selnotro.atwork.cordova.plugin.zebra.model

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.infrastructure.plugin.zebra.ZebraConnectState

/**
 * A scanner's connection state change; isForce tells whether it was forced.
 */
class ZebraConnectStateChangeData(state: ZebraConnectState, isForce: Boolean) {

    @SerializedName("state")
    private var state: String = state.toString()

    @SerializedName("is_force")
    private var isForce: Boolean = isForce
}
