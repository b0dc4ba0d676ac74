/*
 * Fills a shared link message into an IShareLinkChatView from the message's content; when there is
 * no content, the title and summary are set to null.
 */
package com.selnotro.atwork.modules.chat.component.chat.presenter

import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IShareLinkChatView
import com.selnotro.atwork.utils.ImageCacheHelper
import com.velbevan.workplus.nanxing.R

/** A shared link: its title, summary and cover (the default link icon when it has none). */
class ShareLinkChatViewRefreshUIPresenter(private val shareLinkChatView: IShareLinkChatView) : IChatViewRefreshUIPresenter<ShareChatMessage>(shareLinkChatView) {

    override fun refreshItemView(chatPostMessage: ShareChatMessage) {
        val article = chatPostMessage.content
        shareLinkChatView.titleView().text = article?.title
        // A null summary falls back to the url, but an empty summary is shown as empty.
        shareLinkChatView.summaryView().text = article?.summary ?: article?.url
        val cover = article?.mCoverUrl
        if (cover.isNullOrEmpty()) {
            shareLinkChatView.coverView().setImageResource(R.mipmap.w6s_skin_img_icon_share_url_default)
        } else {
            // The default link icon also serves as the placeholder while the cover loads.
            ImageCacheHelper.displayImage(cover, shareLinkChatView.coverView(), ImageCacheHelper.getRectOptions(R.mipmap.w6s_skin_img_icon_share_url_default))
        }
    }
}
