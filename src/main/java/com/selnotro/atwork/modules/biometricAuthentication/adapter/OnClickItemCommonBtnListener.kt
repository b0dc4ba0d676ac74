package com.selnotro.atwork.modules.biometricAuthentication.adapter

import com.selnotro.atwork.modules.common.component.CommonItemView

/**
 * A tap on a settings row that opens something (not a switch); the row's view and its position.
 */
interface OnClickItemCommonBtnListener {

    fun onClick(commonItemView: CommonItemView, position: Int)
}
