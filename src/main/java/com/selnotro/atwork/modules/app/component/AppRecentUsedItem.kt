/*
 * Shows one recently used app as its icon and localized title. setRecentBundle fills the inflated
 * views from a bundle and can be called again to show a different one.
 */
package com.selnotro.atwork.modules.app.component

import android.content.Context
import android.widget.LinearLayout
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ItemAppRecentUseBinding
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.utils.AppIconHelper

class AppRecentUsedItem(context: Context) : LinearLayout(context) {
    private val binding: ItemAppRecentUseBinding = inflate(ItemAppRecentUseBinding::inflate)

    fun setRecentBundle(bundles: AppBundles) {
        AppIconHelper.setAppIcon(context, bundles, binding.imgBody, false)
        binding.excText.text = bundles.getTitleI18n(context)
    }

}
