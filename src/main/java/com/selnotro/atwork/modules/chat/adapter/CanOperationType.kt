package com.selnotro.atwork.modules.chat.adapter

/** What the viewer may do with a chat's member list: nothing, add, or add and remove. */
enum class CanOperationType {
    Noting,
    OnlyCanAdd,
    CanAddAndRemove
}
