package com.prirator.ui.inter

/**
 * Share actions, one for each target. Each receives the link to share.
 */
interface IShareDocListener {
    fun onShareWX(shareUrl: String)

    fun onShareQQ(shareUrl: String)

    fun onShareInternal(shareUrl: String)
}
