package com.selnotro.atwork.modules.discussion.util

import android.content.Context
import android.view.View
import android.widget.TextView
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.modules.chat.LabelViewWrapper

/** Small discussion UI pieces: the template label of a discussion and a feature's shown name. */
object DiscussionUIHelper {

    /** A discussion made from a template shows the template's name as its label; others none. */
    @JvmStatic
    fun refreshLabel(discussion: Discussion, labelViewWrapper: LabelViewWrapper) {
        val templateName = discussion.discussionTemplate?.name
        if (templateName.isNullOrEmpty()) {
            labelViewWrapper.parentLabel.visibility = View.GONE
            return
        }
        labelViewWrapper.parentLabel.visibility = View.VISIBLE
        labelViewWrapper.tvLabel.text = templateName
    }

    /** The feature's name as the feature gives it. */
    @JvmStatic
    fun refreshFeatureI18N(context: Context, textView: TextView, chatDetailFeature: ChatDetailFeature) {
        textView.text = chatDetailFeature.name
    }
}
