/*
 * Shows the recall-failure string resource as a toast; the top-level function creates and runs the
 * task.
 */
package com.selnotro.atwork.modules.bing.vm

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast

internal class RecallBingFailToast {
    fun run() {
        AtworkToast.showResToast(R.string.bing_receall_fail)
    }
}

internal fun recallBingCatchAction() = RecallBingFailToast().run()
