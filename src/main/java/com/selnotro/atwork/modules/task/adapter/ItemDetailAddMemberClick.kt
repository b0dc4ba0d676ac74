/*
 * Callbacks for a detail member row: its more-or-remove icon, or the row, by position.
 */
package com.selnotro.atwork.modules.task.adapter

interface ItemDetailAddMemberClick {

    fun moreOrDelClick(position: Int)

    fun onItemClick(position: Int)

}
