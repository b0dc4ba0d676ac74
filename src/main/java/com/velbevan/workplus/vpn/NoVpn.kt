/*
 * IW6sVpnApi implementation that performs no VPN work. Init only logs, connect and logout act on
 * nothing, and every call, including the state queries, reports false.
 */
package com.velbevan.workplus.vpn

import android.content.Context
import com.velbevan.workplus.vpn.api.IInitConfigProvider
import com.velbevan.workplus.vpn.api.IW6sVpnApi
import com.velbevan.workplus.vpn.api.VpnConnectElement
import com.selnotro.atwork.infrastructure.utils.LogUtil

class NoVpn: IW6sVpnApi {

  /**
   * Returning false reports that nothing was initialised.
   */
  override suspend fun init(context: Context, provider: IInitConfigProvider?): Boolean {
    LogUtil.i("[vpn][no] init nothing")
    return false
  }

  override suspend fun connect(element: VpnConnectElement): Boolean {
    //must do nothing
    return false
  }

  override suspend fun logout(): Boolean {
    //must do nothing
    return false
  }

  /**
   * No connection ever exists here, so the state queries always answer false.
   */
  override fun isConnected(): Boolean {
    return false
  }


  override fun isConnecting(): Boolean  = false


  override fun isDisconnecting(): Boolean = false

}
