/*
 * Shows a workbench card header button as either an image or a text label inside one frame.
 * refreshView reads the button's type and fills the matching child from the inflated binding. It
 * then calls switchType, which hides the other child so only one of the two is visible.
 */
package com.selnotro.atwork.modules.workbench.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.utils.WorkplusTextSizeChangeHelper
import com.selnotro.atwork.databinding.ComponentWorkbenchCustomIconOrTextViewBinding
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCardHeaderButton
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCardHeaderButtonType
import com.selnotro.atwork.utils.ImageCacheHelper

class WorkbenchCustomTextOrIconView : FrameLayout {

    /**
     * Inflated as a property initializer, so the icon and text children already exist when either
     * constructor body runs findViews.
     */
    val binding = inflate(ComponentWorkbenchCustomIconOrTextViewBinding::inflate)

    constructor(context: Context) : super(context) {
        findViews()
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        findViews()
    }

    private fun findViews() {
        // Only the icon child is passed to the text-size helper; the text child is not.
        WorkplusTextSizeChangeHelper.handleViewEnlargedTextSizeStatus(binding.ivCustomIcon)
    }

    /**
     * Toggles visibility only, so the caller must fill the chosen child first.
     */
    fun switchType(workbenchCustomTextOrIconViewType: WorkbenchCustomTextOrIconViewType) {
        when (workbenchCustomTextOrIconViewType) {
            WorkbenchCustomTextOrIconViewType.TEXT -> {
                binding.ivCustomIcon.visibility = View.GONE
                binding.tvCustomText.visibility = View.VISIBLE
            }

            WorkbenchCustomTextOrIconViewType.ICON -> {
                binding.ivCustomIcon.visibility = View.VISIBLE
                binding.tvCustomText.visibility = View.GONE
            }
        }

    }

    fun refreshView(headerButton: WorkbenchCardHeaderButton) {
        // A type other than ICON or TEXT falls to the empty branch, so the content and visibility
        // left by any earlier call stay as they were.
        when (headerButton.type) {
            WorkbenchCardHeaderButtonType.ICON -> {
                refreshIconView(headerButton)
                switchType(WorkbenchCustomTextOrIconViewType.ICON)
            }
            WorkbenchCardHeaderButtonType.TEXT -> {
                binding.tvCustomText.setText(headerButton.getNameI18n(context))
                switchType(WorkbenchCustomTextOrIconViewType.TEXT)
            }
            else -> {

            }
        }
    }

    private fun refreshIconView(button: WorkbenchCardHeaderButton) {
        // a http(s) url is loaded directly, anything else is treated as a media id
        if (button.icon?.startsWith("http") == true) {
            ImageCacheHelper.displayImage(button.icon, binding.ivCustomIcon, ImageCacheHelper.getRectOptions(R.mipmap.appstore_loading_icon_size))
        } else {
            ImageCacheHelper.displayImageByMediaId(button.icon, binding.ivCustomIcon, ImageCacheHelper.getRectOptions(R.mipmap.appstore_loading_icon_size))
        }
    }
}
