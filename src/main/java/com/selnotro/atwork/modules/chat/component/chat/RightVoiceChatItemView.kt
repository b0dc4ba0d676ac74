package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IVoiceChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.VoiceChatViewRefreshUIPresenter
import com.velbevan.workplus.nanxing.R

/** A sent voice message item: play / pause icon and duration; a tap plays it, a second tap stops it. */
class RightVoiceChatItemView(context: Context, session: Session?) : RightMessageSummaryChatItemView(context, session), IVoiceChatView {

    private val ivVoice = ImageView(context).apply { id = R.id.iv_voice }
    private val flVoiceBg = FrameLayout(context).apply {
        id = R.id.fl_voice_bg
        setBackgroundColor(ContextCompat.getColor(context, R.color.skin_color_3366ff))
        setPadding(12, 12, 12, 12)
        addView(ivVoice)
    }
    private val tvDuration = TextView(context).apply { id = R.id.tv_duration; textSize = 13f; setPadding(12, 0, 12, 0) }
    private val presenter = VoiceChatViewRefreshUIPresenter(context, this)

    init {
        tvContent.visibility = View.GONE
        val voiceLine = LinearLayout(context).apply { id = R.id.ll_voice; gravity = Gravity.CENTER_VERTICAL }
        voiceLine.addView(flVoiceBg)
        voiceLine.addView(tvDuration)
        llContent.addView(voiceLine, llContent.indexOfChild(tvContent))
        mChatViewRefreshUIPresenter = presenter
    }

    override fun voiceView(): ImageView = ivVoice

    override fun voiceBgFlView(): FrameLayout = flVoiceBg

    override fun durationView(): TextView = tvDuration

    override fun handleContentRootViewClick(): Boolean {
        val voice = getMessage() as? VoiceChatMessage ?: return false
        presenter.playOrStop(voice)
        return true
    }
}
