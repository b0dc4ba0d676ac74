package com.selnotro.atwork.infrastructure.model.share

/**
 * Where a share outside the app goes.
 */
class ExternalShareType {

    enum class ShareType {
        /** a WeChat chat */
        WXSession,

        /** a QQ chat */
        QQ
    }
}
