/*
 * A fixed set of six refresh kinds for chat detail items.
 */
package com.selnotro.atwork.modules.chat.component

enum class ChatDetailItemDataRefreshPayload {
    PROGRESS, END, MASK, UNMASK, BLINK, STREAMING
}
