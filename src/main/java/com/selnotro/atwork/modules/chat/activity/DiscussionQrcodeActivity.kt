/*
 * Carries a Discussion from getIntent to onCreate under one extra key, and shows the discussion's
 * name beside a QR code made from toQrcodeContent. onCreate reads the extra back with the same
 * key. If the extra is missing, the screen closes before any view is set. The QR text is a small
 * JSON object that tags the payload as a discussion.
 */
package com.selnotro.atwork.modules.chat.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.modules.aboutme.activity.setQrcodeContentView
import com.selnotro.atwork.support.AtworkBaseActivity
import org.json.JSONObject

/**
 * A discussion's QR code (shown from its info screen to invite others): the discussion's name and a
 * QR code naming the discussion (type, id, domain, name).
 */
class DiscussionQrcodeActivity : AtworkBaseActivity() {

    companion object {
        private const val DATA_DISCUSSION = "DATA_DISCUSSION"

        @JvmStatic
        fun getIntent(context: Context, discussion: Discussion): Intent {
            // The cast makes Kotlin pick the Serializable overload of putExtra, which matches the
            // getSerializableExtra read in onCreate.
            return Intent(context, DiscussionQrcodeActivity::class.java).putExtra(DATA_DISCUSSION, discussion as java.io.Serializable)
        }

        /**
         * For example, a discussion with name "Team" gives a JSON string with type "discussion"
         * and name "Team", plus its id and domain id.
         */
        fun toQrcodeContent(discussion: Discussion): String = JSONObject()
            .put("type", "discussion")
            .put("discussion_id", discussion.mDiscussionId)
            .put("domain_id", discussion.mDomainId)
            .put("name", discussion.mName)
            .toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast gives null both when the extra is absent and when it holds another type,
        // so both cases end in finish.
        val discussion = intent.getSerializableExtra(DATA_DISCUSSION) as? Discussion
        if (null == discussion) {
            finish()
            return
        }

        setQrcodeContentView(discussion.mName, toQrcodeContent(discussion))
    }
}
