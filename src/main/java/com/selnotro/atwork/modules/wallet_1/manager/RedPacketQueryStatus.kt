/*
 * Tracks the progress of one remote red packet status lookup: in flight, succeeded or failed.
 */
package com.selnotro.atwork.modules.wallet_1.manager

enum class RedPacketQueryStatus {
    QUERYING,
    SUCCESS,
    FAIL
}
