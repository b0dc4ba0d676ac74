/*
 * Base for single-fragment screens with a transparent fragment container and a full-screen status
 * bar. The transparent background is set after creation and set again each time applySkin runs.
 */
package com.selnotro.atwork.support

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.velbevan.ktx.viewbinding.nonreflection.binding
import com.velbevan.workplus.ui.component.statusbar.WorkplusStatusBarHelper
import com.selnotro.atwork.databinding.ActivityFragmentBinding
import com.huawei.hms.scankit.R
import com.w6s.ctxApp

abstract class SingleFragmentTransparentActivity: SingleFragmentActivity() {

    private val binding: ActivityFragmentBinding by binding(ActivityFragmentBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        refreshFragmentContainerBgColor()
    }

    private fun refreshFragmentContainerBgColor() {
        binding.fragmentContainer.setBackgroundColor(ContextCompat.getColor(ctxApp, R.color.transparent))
    }

    override fun changeStatusBar() {
        WorkplusStatusBarHelper.setCommonFullScreenStatusBar(this, true)
    }

    override fun applySkin() {
        super.applySkin()

        // Any exception from the refresh is caught and dropped, so skin application carries on.
        runCatching {
            refreshFragmentContainerBgColor()
        }
    }
}
