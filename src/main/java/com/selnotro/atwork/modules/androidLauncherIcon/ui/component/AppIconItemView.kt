/*
 * Draws one launcher-icon choice and frames it as selected when its id matches the icon that the
 * service reports as current.
 */
package com.selnotro.atwork.modules.androidLauncherIcon.ui.component

import android.content.Context
import android.widget.LinearLayout
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.ViewAppIconDisplayItemBinding
import com.selnotro.atwork.modules.androidLauncherIcon.service.AndroidLaunchIconUpdateW6sService
import com.w6s.ctxApp

class AppIconItemView(context: Context) : LinearLayout(context) {

    val binding = inflate(ViewAppIconDisplayItemBinding::inflate)

    fun setIcon(iconRes: Int) {
        // When the service returns -1, no id can match it, so the cell for R.mipmap.icon_logo gets
        // the selected frame instead.
        if (iconRes == AndroidLaunchIconUpdateW6sService.getCurrentAndroidLauncherIconResCheckAndroidComponent() || (AndroidLaunchIconUpdateW6sService.getCurrentAndroidLauncherIconResCheckAndroidComponent() == -1 && iconRes == R.mipmap.icon_logo)) {
            binding.vAppIconRoot.background =
                ctxApp.resources.getDrawable(R.drawable.rect_emblem_selected, null)
        } else {
            // A white background also clears a selected frame left from an earlier bind, because
            // the adapter reuses these views.
            binding.vAppIconRoot.background = ctxApp.resources.getDrawable(R.color.white, null)
        }
        binding.ivAppIcon.setImageResource(iconRes)
    }
}
