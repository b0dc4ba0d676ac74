package com.selnotro.atwork.modules.chat.component.chat.definition

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/** A voice chat view: the voice icon, its background and the duration. */
interface IVoiceChatView : IChatView {
    fun voiceView(): ImageView

    fun voiceBgFlView(): FrameLayout

    fun durationView(): TextView
}
