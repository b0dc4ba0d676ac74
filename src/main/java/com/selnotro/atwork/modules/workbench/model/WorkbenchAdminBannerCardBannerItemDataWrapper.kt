/*
 * Holds an optional advertisement config for a banner item, which counts as displayable only when
 * a config is present.
 */
package com.selnotro.atwork.modules.workbench.model

import com.selnotro.atwork.infrastructure.model.advertisement.AdminAdvertisementConfig

class WorkbenchAdminBannerCardBannerItemDataWrapper(
    val advertisementConfig: AdminAdvertisementConfig? = null
) {

    fun isItemDisplay(): Boolean {
        return advertisementConfig != null
    }
}
