package com.selnotro.atwork.modules.chat.adapter

/** What the viewer may do with a chat's member list: nothing, add, or add and remove. */
enum class CanOperationType {
    Noting,
    OnlyCanAdd,
    CanAddAndRemove;

    /** Cells a member grid shows for memberCount members: the members, then an add and a remove tile as allowed. */
    fun getCount(memberCount: Int): Int = when (this) {
        Noting -> memberCount
        OnlyCanAdd -> memberCount + 1
        CanAddAndRemove -> memberCount + 2
    }
}
