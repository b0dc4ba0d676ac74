package com.selnotro.atwork.infrastructure.plugin.zebra

/**
 * A Zebra scanner's connection, as told to the web page ("state" of the change event).
 */
enum class ZebraConnectState {
    CONNECTED,
    DISCONNECTED
}
