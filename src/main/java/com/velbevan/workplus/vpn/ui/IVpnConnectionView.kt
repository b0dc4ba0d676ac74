/*
 * Gives the VPN presenter the switch and progress bar it shows the connection state with.
 */
package com.velbevan.workplus.vpn.ui

import android.widget.ProgressBar

import com.velbevan.workplus.ui.component.WorkplusSwitchCompat

interface IVpnConnectionView {

    fun checkView(): WorkplusSwitchCompat
    fun loadingView(): ProgressBar

}
