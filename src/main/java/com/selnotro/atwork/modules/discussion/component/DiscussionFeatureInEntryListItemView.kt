/*
 * Fills one feature row in the entry list on each refreshItem call. It sets a localized name, an
 * optional description, the feature icon and a restyled rounded border on the route label. The
 * description line collapses when there is no text to show.
 */
package com.selnotro.atwork.modules.discussion.component

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.velbevan.ktx.view.hasText
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.ItemViewDiscussionFeatureEntryInEntryListBinding
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature
import com.selnotro.atwork.infrastructure.utils.extension.dp2px
import com.selnotro.atwork.infrastructure.utils.extension.getColorCompat
import com.selnotro.atwork.modules.chat.refreshChatDetailFeatureIcon
import com.selnotro.atwork.modules.discussion.util.DiscussionUIHelper
import com.w6s.ctxApp

class DiscussionFeatureInEntryListItemView : LinearLayout {

    private val binding = inflate(ItemViewDiscussionFeatureEntryInEntryListBinding::inflate)

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    }

    fun refreshItem(chatDetailFeature: ChatDetailFeature) {
        DiscussionUIHelper.refreshFeatureI18N(context, binding.tvName, chatDetailFeature)
        // This is null when either definitions or desc is missing.
        binding.tvDesc.text = chatDetailFeature.definitions?.desc
        // Visibility depends on the text that was just set, so a null or empty description is GONE
        // and takes no space.
        binding.tvDesc.visibility = if(binding.tvDesc.hasText()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.ivIcon.refreshChatDetailFeatureIcon(chatDetailFeature)

        (binding.tvRoute.background as? GradientDrawable)?.apply {
            // The background drawable is mutated before it is changed so that other views sharing
            // the same drawable resource keep their original look.
            this.mutate()
            // A 180dp radius is larger than half the label's height on a small label, which gives
            // the border fully rounded ends.
            this.cornerRadius = 180f.dp2px.toFloat()
            // The stroke uses the skin primary color, resolved through the app context.
            this.setStroke(0.8f.dp2px, ctxApp.getColorCompat(R.color.skin_primary))
        }
    }
}
