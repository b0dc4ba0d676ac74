/*
 * Base for Bing fragments: during onCreate it puts a watermark on the host activity when the
 * domain setting for the Bing watermark feature allows it.
 */
package com.selnotro.atwork.modules.bing.fragment

import android.os.Bundle

import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.watermark.WaterMark

abstract class BingBaseFragment: BackHandledFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Case is ignored, so "SHOW" also turns it on; null or any other value leaves no
        // watermark.
        if ("show".equals(DomainSettingsManager.getInstance().handleBingWatermarkFeature(), true)) {
            WaterMark.setWaterMark(requireActivity())
        }
    }

}
