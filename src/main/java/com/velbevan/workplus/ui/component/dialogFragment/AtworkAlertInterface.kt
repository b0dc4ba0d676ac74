/*
 * Hands each button callback the alert as a handle it can dismiss.
 */
package com.velbevan.workplus.ui.component.dialogFragment

/**
 * 提示对话框对外的操作接口, 按钮回调会带上它
 */
interface AtworkAlertInterface {

    fun dismiss()

    fun interface OnClickListener {
        fun onClick(atworkAlertInterface: AtworkAlertInterface)
    }
}
