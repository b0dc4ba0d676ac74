/*
 * Contract for a VPN backend: initialise it with an optional config provider, connect with
 * credentials, query its connection state, and log out.
 */
package com.velbevan.workplus.vpn.api

import android.content.Context

interface IW6sVpnApi {

    /**
     * Suspends until initialisation finishes; the Boolean reports whether it succeeded.
     */
    suspend fun init(context: Context, configProvider: IInitConfigProvider?): Boolean

    /**
     * 连接VPN
     *
     * @param element VPN连接数据
     * @return 是否连接成功
     */
    suspend fun connect(element: VpnConnectElement): Boolean

    /**
     * 检查VPN是否已连接
     */
    fun isConnected(): Boolean

    /**
     * 检查VPN是否正在连接
     */
    fun isConnecting(): Boolean

    /**
     * 检查VPN是否正在断开连接
     */
    fun isDisconnecting(): Boolean

    suspend fun logout(): Boolean

}
