/*
 * Marker type handed to the VPN API's init call; it declares no members.
 */
package com.velbevan.workplus.vpn.api

interface IInitConfigProvider
