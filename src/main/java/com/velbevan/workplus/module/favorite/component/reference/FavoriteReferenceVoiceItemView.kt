/*
 * Renders a favorited voice message in a quote layout: this view binds its own children, builds a
 * voice presenter from the context and itself, and returns the bound background frame, icon,
 * duration, author and reply widgets from the IVoiceChatView accessors.
 */
package com.velbevan.workplus.module.favorite.component.reference

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.ItemFavoriteReferenceVoiceBinding
import com.selnotro.atwork.modules.chat.component.chat.definition.IVoiceChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.VoiceChatViewRefreshUIPresenter

/**
 * 类似于引用消息视图
 */
class FavoriteReferenceVoiceItemView(context: Context): FavoriteReferenceBasicItemView(context), IVoiceChatView {

    /**
     * Set before the init block, so the accessors have a binding ready once the presenter exists.
     */
    private val binding = ItemFavoriteReferenceVoiceBinding.bind(this)

    init {
        // Here context is the constructor parameter, the same Context handed to the superclass.
        chatViewRefreshUIPresenter = VoiceChatViewRefreshUIPresenter(context, this)
    }

    override fun voiceBgFlView(): FrameLayout {
        return binding.flVoiceBg
    }

    override fun voiceView(): ImageView {
        return binding.ivVoice
    }

    override fun durationView(): TextView {
        return binding.tvDuration
    }

    override fun authorNameView(): TextView {
        return binding.tvTitle
    }

    override fun replyView(): TextView {
        return binding.tvReply
    }

    override fun findOtherView(view: View?) {

    }

    override fun getFavoriteLayout(): Int {
        return R.layout.item_favorite_reference_voice
    }

    override fun registerListener() {
    }
}
