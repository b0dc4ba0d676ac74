package com.selnotro.atwork.modules.file.service

import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.velbevan.workplus.nanxing.R
import com.w6s.getCtxApp

/**
 * 文件传输助手: the chat with oneself is shown as "file transfer" (no member grid, no work status)
 * instead of under the user's own name.
 */
object FileTransferService {

    /** True for the signed-in user's own id (the chat with oneself). */
    @JvmStatic
    fun needVariation(id: String?): Boolean {
        if (id.isNullOrEmpty()) {
            return false
        }
        return id == LoginUserInfo.getInstance().getLoginUserId(getCtxApp())
    }

    /** The name a session shows: "file transfer" for the chat with oneself, else its own name. */
    @JvmStatic
    fun getVariationName(session: Session): String? {
        return if (needVariation(session.identifier)) getCtxApp().getString(R.string.file_transfer) else session.name
    }
}
