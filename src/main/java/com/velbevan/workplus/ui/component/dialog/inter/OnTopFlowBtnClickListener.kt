/*
 * Callback for taps on a left button and a right button.
 */
package com.velbevan.workplus.ui.component.dialog.inter

interface OnTopFlowBtnClickListener {

    fun onLeftBtnClicked()

    fun onRightBtnClicked()

}
