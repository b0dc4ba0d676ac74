/*
 * Shows the recycle-bin success toast, refreshes all tabs with an empty id list, then dismisses
 * the given progress dialog.
 */
package com.selnotro.atwork.modules.task.fragment

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper

fun completeRecycle(fragment: TaskMainFragment, progressDialogHelper: ProgressDialogHelper) {
    AtworkToast.showToast(fragment.getString(R.string.task_remove_to_recycle_bin))
    fragment.refreshAllTabData(ArrayList())
    // Dismissal comes last, so the dialog stays up until the refresh call returns.
    progressDialogHelper.dismiss()
}
