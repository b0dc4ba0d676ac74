package com.selnotro.atwork.modules.chat.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.chat.fragment.ChatDetailFragment
import com.selnotro.atwork.support.SingleFragmentActivity

/** The chat screen of one session (a person, discussion, app or bot). */
class ChatDetailActivity : SingleFragmentActivity() {

    init {
        // a chat that stops or closes drops the red packet and meeting states that it queried
        lifecycle.addObserver(ChatDetailLifecycleObserver(this))
    }

    override fun createFragment(): Fragment {
        return ChatDetailFragment().apply {
            arguments = Bundle(intent.extras ?: Bundle())
        }
    }

    companion object {
        const val IDENTIFIER = "identifier"
        const val DATA_MESSAGE_ID = "DATA_MESSAGE_ID"
        const val DATA_FROM_TASK = "DATA_FROM_TASK"

        @JvmStatic
        fun getIntent(context: Context?, identifier: String?): Intent {
            val intent = Intent(context, ChatDetailActivity::class.java)
            intent.putExtra(IDENTIFIER, identifier)
            return intent
        }

        /** Opens the session at the given message (at its newest without one). */
        @JvmStatic
        @JvmOverloads
        fun getIntentStandard(context: Context?, identifier: String?, messageId: String? = null): Intent {
            return getIntent(context, identifier).putExtra(DATA_MESSAGE_ID, messageId)
        }

        /** Opens the session at the given message, coming from a task. */
        @JvmStatic
        fun getIntentTask(context: Context?, identifier: String?, messageId: String?, fromTask: Boolean): Intent {
            return getIntentStandard(context, identifier, messageId).putExtra(DATA_FROM_TASK, fromTask)
        }
    }
}
