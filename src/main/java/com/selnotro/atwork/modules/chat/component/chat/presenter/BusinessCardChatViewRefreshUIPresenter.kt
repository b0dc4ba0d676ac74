/*
 * Fills a shared business card message into an IBusinessCardChatView. When the message has no
 * content, refreshItemView returns at once and leaves whatever the recycled views showed before.
 */
package com.selnotro.atwork.modules.chat.component.chat.presenter

import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IBusinessCardChatView
import com.selnotro.atwork.utils.ImageCacheHelper
import com.velbevan.workplus.nanxing.R

/** A shared business card: the person's avatar, name, gender, job title and signature. */
class BusinessCardChatViewRefreshUIPresenter(private val businessCardChatView: IBusinessCardChatView) : IChatViewRefreshUIPresenter<ShareChatMessage>(businessCardChatView) {

    override fun refreshItemView(chatPostMessage: ShareChatMessage) {
        val card = chatPostMessage.content ?: return
        ImageCacheHelper.displayImageByMediaId(card.mShareUserAvatar, businessCardChatView.coverView(), ImageCacheHelper.getMyAccountAvatarOptions())
        // mShareName is used only when mShareUserName is null, not when it is empty.
        businessCardChatView.titleView().text = card.mShareUserName ?: card.mShareName
        businessCardChatView.jobTitleView().text = card.mShareUserJobTitle
        businessCardChatView.signatureView()?.text = card.mShareUserSignature
        // Gender is compared ignoring case; any other value, null included, shows the male icon.
        businessCardChatView.genderView().setImageResource(
            if ("female".equals(card.mShareUserGender, true)) R.mipmap.icon_gender_female else R.mipmap.icon_gender_male
        )
    }
}
