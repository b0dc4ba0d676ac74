/*
 * Refreshes all tabs with an empty id list, then shows the star-cancelled toast.
 */
package com.selnotro.atwork.modules.task.fragment

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast

fun showStarCancelSuccess(fragment: TaskMainFragment) {
    fragment.refreshAllTabData(ArrayList())
    AtworkToast.showToast(fragment.getString(R.string.task_flag_star_cancel_success))
}
