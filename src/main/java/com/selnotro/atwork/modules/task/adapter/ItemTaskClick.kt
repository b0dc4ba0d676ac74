/*
 * Callbacks for a task row: completing it, opening its detail, or its more menu.
 */
package com.selnotro.atwork.modules.task.adapter

interface ItemTaskClick {

    fun onTaskComplete(position: Int)

    fun onTaskDetail(position: Int)

    fun onTaskMore(position: Int)

}
