/*
 * Status of a release-update flow, carrying a data path only when a result is attached.
 */
package com.selnotro.atwork.modules.widget.manager

data class UpdateWidgetReleaseFlowResult(val status: Status, val result: Result?= null) {

    enum class Status {
        START_BLOCK,

        RESULT
    }

    data class Result(val dataPath: String)
}
