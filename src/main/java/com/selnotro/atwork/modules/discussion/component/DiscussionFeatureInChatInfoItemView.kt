/*
 * Shows one chat detail feature as a row in chat info, with a name and an icon. refreshItem treats
 * the entry whose id is "ID_MORE" specially: it gets a fixed show-more string in the secondary
 * skin color and its icon is not touched. Every other feature gets a localized name from
 * DiscussionUIHelper, the primary text color and its own icon.
 */
package com.selnotro.atwork.modules.discussion.component

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor
import com.selnotro.atwork.databinding.ItemViewDiscussionFeatureEntryInChatInfoBinding
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature
import com.selnotro.atwork.modules.chat.refreshChatDetailFeatureIcon
import com.selnotro.atwork.modules.discussion.util.DiscussionUIHelper
import com.w6s.ctxApp

class DiscussionFeatureInChatInfoItemView : RelativeLayout {

    /**
     * Inflated by the property initializer, so the views exist before either constructor body
     * runs.
     */
    private val binding = inflate(ItemViewDiscussionFeatureEntryInChatInfoBinding::inflate)

    constructor(context: Context) : super(context) {
        findViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        findViews()
    }

    fun refreshItem(chatDetailFeature: ChatDetailFeature) {

        // the "more" entry only shows a hint text, without icon
        if ("ID_MORE" == chatDetailFeature.id) {
            binding.tvName.text = context.getString(R.string.show_more_discussion_apps)
            // The skin color is resolved through ctxApp, the app-wide context, not through this
            // view's context.
            binding.tvName.setTextColor(R.color.skin_secondary_text.toSkinColor(ctxApp))
        } else {
            DiscussionUIHelper.refreshFeatureI18N(context, binding.tvName, chatDetailFeature)
            binding.tvName.setTextColor(R.color.skin_primary_text.toSkinColor(ctxApp))
            binding.ivIcon.refreshChatDetailFeatureIcon(chatDetailFeature)
        }
    }

    /**
     * Both constructors call this, but it is empty because the views are reached through binding.
     */
    private fun findViews() {
    }
}
