/*
 * Receives the popups' choices: a remind index 0–5 and a secret flag.
 */
package com.selnotro.atwork.modules.task.util.helper

interface TaskDetailPopupLister {

    fun addHelper()

    fun addFollower()

    fun updateRemind(index: Int)

    fun updateOpenness(secureStatus: Boolean)
}
