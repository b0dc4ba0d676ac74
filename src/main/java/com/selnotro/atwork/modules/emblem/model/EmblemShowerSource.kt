/*
 * Enumerates six named sources, from Me to Normal, with no per-constant data.
 */
package com.selnotro.atwork.modules.emblem.model

enum class EmblemShowerSource {
    Me,
    MyAccount,
    ChatList,
    DiscussionChat,
    TitleBar,
    Normal
}
