package com.selnotro.atwork.modules.biometricAuthentication.fragment

import com.selnotro.atwork.modules.common.component.CommonItemView

/**
 * A tap on the switch of a settings row; the row's view and its position in the list.
 */
interface OnClickItemSwitchBtnListener {

    fun onClick(commonItemView: CommonItemView, position: Int)
}
