/*
 * Shows one screenshot item by inflating its layout binding and loading the image for a given
 * media id into its image view through the shared image cache helper.
 */
package com.selnotro.atwork.modules.appstore.ui.component

import android.content.Context
import android.widget.LinearLayout
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ViewAppScreenshotItemBinding
import com.selnotro.atwork.utils.ImageCacheHelper

class AppScreenshotView(context: Context): LinearLayout(context) {

    val binding: ViewAppScreenshotItemBinding = inflate(ViewAppScreenshotItemBinding::inflate)

    fun setShortcutId(shortcutId: String) {
        ImageCacheHelper.displayImageByMediaId(shortcutId, binding.ivShortcut, ImageCacheHelper.getImageOptions())
    }
}
