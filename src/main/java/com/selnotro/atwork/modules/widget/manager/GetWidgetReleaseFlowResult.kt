/*
 * Pairs a release-lookup flow status with widget release data, which starts null and can be set
 * later.
 */
package com.selnotro.atwork.modules.widget.manager

import com.selnotro.atwork.infrastructure.model.widget.WidgetReleaseData

data class GetWidgetReleaseFlowResult(val status: GetWidgetReleaseFlowStatus, var result: WidgetReleaseData? = null) {

    enum class GetWidgetReleaseFlowStatus {
        START_BLOCK,
        RESULT
    }
}
