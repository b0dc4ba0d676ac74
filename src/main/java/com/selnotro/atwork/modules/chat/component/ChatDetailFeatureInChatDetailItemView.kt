/*
 * Shows one chat detail feature entry as a row. refreshItem sets the label and icon, and then
 * refreshAdditionalView picks which of the divider, the action text and the done count text
 * appear. The "ID_MORE" entry skips all of that and gets a fixed look.
 */
package com.selnotro.atwork.modules.chat.component

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.selnotro.atwork.databinding.ItemViewDiscussionFeatureEntryInChatDetailBinding
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature
import com.selnotro.atwork.modules.chat.refreshChatDetailFeatureIcon
import com.selnotro.atwork.modules.discussion.util.DiscussionUIHelper
import com.selnotro.atwork.utils.ImageCacheHelper

class ChatDetailFeatureInChatDetailItemView : LinearLayout {

    /**
     * When this is null, clicks on the action text do nothing.
     */
    var listener: OnFeatureAdditionalClickListener? = null

    private val binding: ItemViewDiscussionFeatureEntryInChatDetailBinding = inflate(ItemViewDiscussionFeatureEntryInChatDetailBinding::inflate)

    interface OnFeatureAdditionalClickListener {

        fun onFeatureAdditionalClick(chatDetailFeature: ChatDetailFeature)
    }

    constructor(context: Context) : super(context) {
        findViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        findViews()
    }


    fun refreshItem(chatDetailFeature: ChatDetailFeature) {
        // The "more" entry gets a fixed label and icon, hides the additional views and returns
        // before the i18n text and feature icon are set.
        if ("ID_MORE" == chatDetailFeature.id) {
            binding.tvName.text = context.getString(R.string.more)
            ImageCacheHelper.setImageResource(binding.ivIcon, R.mipmap.icon_feature_more)
            binding.doneDiver.isVisible = false
            binding.tvAdditional.isVisible = false
            binding.tvInfo.isVisible = false
            return
        }

        DiscussionUIHelper.refreshFeatureI18N(context, binding.tvName, chatDetailFeature)
        binding.ivIcon.refreshChatDetailFeatureIcon(chatDetailFeature)

        refreshAdditionalView(chatDetailFeature)
    }

    /**
     * Every path sets all three extra views, so a recycled row never keeps what it showed for an
     * earlier feature.
     */
    private fun refreshAdditionalView(feature: ChatDetailFeature) {
        if (feature.isTodoFeature) {

            if (feature.isTodoReadyToDone) {

                binding.doneDiver.isVisible = true
                binding.tvAdditional.isVisible = true
                binding.tvInfo.isVisible = false

                // The listener is read at click time, so one set after this refresh still gets the
                // click.
                binding.tvAdditional.setOnClickListener {
                    listener?.onFeatureAdditionalClick(feature)
                }

                return
            }


            // show the done count only when a non-zero one is present
            val doneCountInfo = feature.definitions?.params?.firstOrNull { it["doneCount"]?.toIntOrNull() != null }
            val doneCount = doneCountInfo?.get("doneCount")?.toInt()?.takeIf { it != 0 }
            if (null == doneCount) {
                binding.doneDiver.isVisible = false
                binding.tvAdditional.isVisible = false
                binding.tvInfo.isVisible = false
                return
            }

            binding.doneDiver.isVisible = false
            binding.tvAdditional.isVisible = false
            binding.tvInfo.isVisible = true

            binding.tvInfo.setCompoundDrawables(SkinThemeResource.getIconfontDrawableBySizeDp(context, context.getString(R.string.w6s_skin_icf_todo_done_count), 12), null, null, null)
            binding.tvInfo.text = doneCount.toString()
            return
        }

        binding.doneDiver.isVisible = false
        binding.tvAdditional.isVisible = false
        binding.tvInfo.isVisible = false
    }

    private fun findViews() {
    }


}
