/*
 * Applies a refreshed bing to the cache and to the view model's bing state, then closes the
 * progress dialog.
 */
package com.selnotro.atwork.modules.bing.vm

import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.manager.BingManagerV2
import com.w6s.model.bing.Bing

internal class RefreshBingDetailTask(
    private val bing: Bing?,
    private val vm: BingDetailVM,
    private val progress: ProgressDialogHelper?,
) {
    fun run() {
        bing?.let {
            BingManagerV2.INSTANCE.saveOrUpdateBingCache(it)
            vm._bing.value = it
        }
        // Sits outside the let, so a null bing still closes the dialog.
        progress?.dismiss()
    }
}
