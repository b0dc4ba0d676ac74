package com.selnotro.atwork.modules.dev.adapter

/**
 * A tap on a developer setting row that runs an action, by its position.
 */
interface OnClickItemCommonBtnListener {

    fun onClick(position: Int)
}
