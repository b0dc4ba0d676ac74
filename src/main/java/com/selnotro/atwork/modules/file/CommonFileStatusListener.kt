/*
 * Callback that receives each CommonFileStatus change a file view reports.
 */
package com.selnotro.atwork.modules.file

interface CommonFileStatusListener {

    fun onStatusChanged(commonFileStatus: CommonFileStatus)
}
