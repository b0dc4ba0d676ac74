/*
 * Names two message transfer modes, FORWARD and SEND.
 */
package com.selnotro.atwork.modules.group.module

enum class TransferMessageMode {

    FORWARD,

    SEND;

}
