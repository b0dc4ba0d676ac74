/*
 * Callbacks for the camera, image, document and file attachment choices.
 */
package com.selnotro.atwork.modules.bing.listener

interface OnAddAttachmentPermissionListener {
    fun clickCamera()
    fun clickImage()
    fun clickDoc()
    fun clickFile()
}
