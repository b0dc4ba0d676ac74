/*
 * Copies the download URL, type, summary and version from an update request. Only the URL and
 * version can be read outside, and only this class can reassign them.
 */
package com.selnotro.atwork.modules.widget.manager

import com.selnotro.atwork.cordova.plugin.model.UpdateVersionRequest

class WidgetUpdateData(updateVersionRequest: UpdateVersionRequest) {

    /**
     * A fixed value that does not depend on the request.
     */
    val widgetName: String = "ishare"

    var downloadUrl = updateVersionRequest.download_url
        private set

    private var type = updateVersionRequest.type

    private var updateSummary = updateVersionRequest.update_summary

    var version = updateVersionRequest.version
        private set

}
