/*
 * Callbacks for a recycled task row: restoring the task, or opening the row, by position.
 */
package com.selnotro.atwork.modules.task.adapter

interface ItemRecycleClick {

    fun recoverTask(position: Int)

    fun onItemClick(position: Int)

}
