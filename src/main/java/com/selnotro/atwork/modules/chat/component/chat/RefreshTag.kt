package com.selnotro.atwork.modules.chat.component.chat

/** A tag shown on a chat item (e.g. "bot"). */
data class RefreshTag(val title: String)
