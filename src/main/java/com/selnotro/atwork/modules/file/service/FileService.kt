/*
 * Decides whether files may be sent in chat from the domain's mobile upload size limit; a limit of
 * zero blocks sending and shows a toast.
 */
@file:JvmName("FileService")

package com.selnotro.atwork.modules.file.service

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager

fun checkSendFilePermissions(): Boolean {

    if(!forbidSendFile()){
        return true
    }

    AtworkToast.showResToast(R.string.unable_to_send_file)
    return false

}


fun forbidSendFile(): Boolean {

    return 0L == DomainSettingsManager.getInstance().maxMobileChatFileUploadSize
}
