package com.selnotro.atwork.modules.dev.adapter

/**
 * A tap on the switch of a developer setting row, by its position.
 */
interface OnClickItemSwitchBtnListener {

    fun onClick(position: Int)
}
