/*
 * Callbacks for a member row: removing it, or tapping the row, by position.
 */
package com.selnotro.atwork.modules.task.adapter

interface ItemAddMemberClick {

    fun delClick(position: Int)

    fun onItemClick(position: Int)

}
