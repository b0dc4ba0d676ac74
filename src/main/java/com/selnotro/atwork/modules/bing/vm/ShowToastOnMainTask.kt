/*
 * Shows a plain text toast; showToastOnMainAction builds and runs the task in one call.
 */
package com.selnotro.atwork.modules.bing.vm

import com.velbevan.workplus.ui.component.AtworkToast

internal class ShowToastOnMainTask(private val toastMsg: String) {
    fun run() {
        AtworkToast.showToast(toastMsg)
    }
}

internal fun showToastOnMainAction(toastMsg: String) = ShowToastOnMainTask(toastMsg).run()
