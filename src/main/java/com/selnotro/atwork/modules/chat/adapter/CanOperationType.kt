package com.selnotro.atwork.modules.chat.adapter

/**
 * What the viewer may do with a chat's member list: nothing, add, or add and remove. The member
 * grid leads with one tile per operation (add, then remove).
 */
enum class CanOperationType(private val tiles: Int) {
    Noting(0),
    OnlyCanAdd(1),
    CanAddAndRemove(2);

    /** Cells of the grid for this many members: the members and the operation tiles. */
    fun getCount(memberCount: Int): Int = memberCount + tiles

    /** The member index of a grid cell (negative for an operation tile). */
    fun getFixedPosition(position: Int): Int = position - tiles
}
