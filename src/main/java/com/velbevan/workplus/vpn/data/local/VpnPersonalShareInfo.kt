/*
 * Persists two VPN values in the personal preferences file: whether the VPN should be opened, and
 * the last connected element stored as a JSON string. The setters and getters pair up on the same
 * keys, and each call resolves the file name through getPersonalSpName. A null element is stored
 * as a null string, and a missing string reads back as null.
 */
package com.velbevan.workplus.vpn.data.local

import android.content.Context
import com.velbevan.workplus.vpn.api.VpnConnectElement
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.selnotro.atwork.infrastructure.utils.PreferencesUtils

/**
 * 保存连接成功的VPN数据
 */
private const val KEY_VPN_CONNECTED_INFO = "VPN_CONNECTED_DATA"

/**
 * VPN是否打开过
 */
private const val KEY_VPN_SHOULD_OPEN = "VPN_SHOULD_OPEN"

object VpnPersonalShareInfo : PersonalShareInfo() {

    fun setVpnShouldOpen(context: Context, value: Boolean) {
        PreferencesUtils.putBoolean(context, getPersonalSpName(context), KEY_VPN_SHOULD_OPEN, value)
    }

    fun getVpnShouldOpen(context: Context): Boolean =
        PreferencesUtils.getBoolean(context, getPersonalSpName(context), KEY_VPN_SHOULD_OPEN)

    fun setVpnConnectedData(context: Context, element: VpnConnectElement?) {
        // A null element is written as a null string instead of being serialised.
        val connectedStr = if (element != null) JsonUtil.toJson(element) else null
        PreferencesUtils.putString(context, getPersonalSpName(context), KEY_VPN_CONNECTED_INFO, connectedStr)
    }

    fun getVpnConnectedData(context: Context): VpnConnectElement? {
        val connectedStr = PreferencesUtils.getString(context, getPersonalSpName(context), KEY_VPN_CONNECTED_INFO)

        // Parsing happens only when a stored string exists; otherwise the result is null without a
        // parse attempt.
        return if (connectedStr != null) JsonUtil.fromJson(connectedStr, VpnConnectElement::class.java) else null
    }

}
