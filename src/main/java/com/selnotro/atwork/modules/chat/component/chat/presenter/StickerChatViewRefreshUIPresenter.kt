package com.selnotro.atwork.modules.chat.component.chat.presenter

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage
import com.selnotro.atwork.infrastructure.utils.AtWorkDirUtils
import com.selnotro.atwork.modules.chat.component.chat.definition.IStickerChatView
import com.selnotro.atwork.utils.ImageCacheHelper
import com.velbevan.workplus.nanxing.R

/** A sticker message: the sticker image, loaded as pinned and forwarded stickers load it. */
class StickerChatViewRefreshUIPresenter(private val stickerChatView: IStickerChatView) : IChatViewRefreshUIPresenter<StickerChatMessage>(stickerChatView) {

    override fun refreshItemView(chatPostMessage: StickerChatMessage) {
        val imageView = stickerChatView.contentView()
        val options = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .placeholder(R.mipmap.loading_icon_square)
            .fallback(R.mipmap.loading_icon_square)
            .error(R.mipmap.loading_icon_square)
        Glide.with(imageView.context).load(stickerUrl(imageView.context, chatPostMessage)).apply(options).into(imageView)
    }

    /**
     * An uploaded sticker by its media id; else a built-in sticker (body type Sticker) from the
     * bundled theme (its name up to the first dot), another from the sticker image url.
     */
    private fun stickerUrl(context: Context, message: StickerChatMessage): String = when {
        !message.mediaId.isNullOrEmpty() -> ImageCacheHelper.getMediaUrl(message.mediaId)
        BodyType.Sticker == message.mBodyType -> AtWorkDirUtils.getInstance().getAssetStickerUri(message.themeName, message.stickerName.substringBefore('.'))
        else -> message.getChatStickerUrl(context, UrlConstantManager.getInstance().getStickerImageUrl())
    }
}
