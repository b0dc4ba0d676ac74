/*
 * Tells the user a bing deletion failed through a toast from the delete_fail string.
 */
package com.selnotro.atwork.modules.bing.vm

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast

private suspend fun deleteBingFailure() {
    AtworkToast.showResToast(R.string.delete_fail)

}

internal suspend fun deleteBingCatchAction() = deleteBingFailure()
