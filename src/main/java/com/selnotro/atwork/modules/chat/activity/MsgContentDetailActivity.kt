/*
 * Shows one text message full-screen. getIntent puts the message into the intent as a Serializable
 * extra under DATA_MESSAGE, and onCreate reads it back and builds the page in code, with no layout
 * resource: a scrolling TextView in large type. A tap on the text, or on the space around it,
 * finishes the activity.
 */
package com.selnotro.atwork.modules.chat.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import com.selnotro.atwork.support.AtworkBaseActivity

/**
 * A text message shown on its own full page in large type (opened by tapping it in a chat or a
 * forward preview); a tap on the page closes it.
 */
class MsgContentDetailActivity : AtworkBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast gives null when the extra is missing or is not a TextChatMessage; the page
        // then shows empty text instead of failing.
        val message = intent.getSerializableExtra(DATA_MESSAGE) as? TextChatMessage
        // Converts 24dp to pixels; at a density of 3.0 this is 72px on each side.
        val padding = (24 * resources.displayMetrics.density).toInt()
        val tvContent = TextView(this).apply {
            textSize = 22f
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, padding, padding, padding)
            // The text can be selected for copying, and LinkMovementMethod makes any link spans in
            // it respond to taps.
            setTextIsSelectable(true)
            movementMethod = LinkMovementMethod.getInstance()
            text = message?.text ?: ""
            setOnClickListener { finish() }
        }
        val scrollView = ScrollView(this).apply {
            // The fill flag stretches the TextView to at least the screen's height, so a short
            // message sits vertically centred and the whole page takes the closing tap.
            isFillViewport = true
            addView(tvContent, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            setOnClickListener { finish() }
        }
        setContentView(scrollView)
    }

    companion object {
        const val DATA_MESSAGE = "DATA_MESSAGE"

        @JvmStatic
        fun getIntent(context: Context, message: TextChatMessage): Intent {
            return Intent(context, MsgContentDetailActivity::class.java).putExtra(DATA_MESSAGE, message)
        }
    }
}
