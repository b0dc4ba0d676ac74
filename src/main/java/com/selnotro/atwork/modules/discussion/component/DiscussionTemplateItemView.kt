/*
 * Draws one discussion template as a card whose width is fixed at construction. The width is the
 * screen width minus the root's left and right margins. refreshItem then fills the icon, name and
 * description. The built-in "common, no template" option uses a local icon, fixed strings and the
 * configured maximum member count. Every other template loads its icon by media id and takes its
 * name and description from the template's localized getters.
 */
package com.selnotro.atwork.modules.discussion.component

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.selnotro.atwork.databinding.ItemViewDiscussionTemplateBinding
import com.selnotro.atwork.infrastructure.model.discussion.template.DiscussionTemplate
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.ScreenUtils
import com.selnotro.atwork.infrastructure.utils.ViewUtil
import com.selnotro.atwork.utils.DisplayInfo
import com.selnotro.atwork.utils.ImageCacheHelper
import com.selnotro.atwork.utils.ImageDisplayHelper

class DiscussionTemplateItemView : FrameLayout {

    /**
     * Each constructor must assign this val before calling findViews, which reads it.
     */
    private val binding: ItemViewDiscussionTemplateBinding

    constructor(context: Context) : super(context) {
        binding = inflate(ItemViewDiscussionTemplateBinding::inflate)
        findViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = inflate(ItemViewDiscussionTemplateBinding::inflate)
        findViews()
    }

    private fun findViews() {
        // For example, a 1080 px screen with 32 px margins on each side gives a root width of
        // 1016. If the root's layout params are not margin params, both margins count as 0.
        ViewUtil.setWidth(binding.clRoot, ScreenUtils.getScreenWidth(context) - ((binding.clRoot.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) - ((binding.clRoot.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0))
    }

    fun refreshItem(discussionTemplate: DiscussionTemplate){
        // The common option carries no icon or text of its own, so everything comes from app
        // resources.
        if(discussionTemplate.isCommonNoTemplate()){
            ImageDisplayHelper.displayImage(binding.ivTemplateCover, DisplayInfo(iconRes = R.mipmap.icon_common_discussion))
            binding.tvTemplateName.text = context.getString(R.string.common_template_discussion)
            // The maximum member count from the config is placed into the notice string as text.
            binding.tvTemplateDesc.text = context.getString(R.string.common_discussion_create_notice, AtworkConfig.DISSCUSSION_CONFIG.discussionMemberCountMax.toString())
            binding.tvTemplateName.setTextColor(SkinThemeResource.getColor(context, R.color.skin_primary_text))
            binding.tvTemplateDesc.setTextColor(SkinThemeResource.getColor(context, R.color.skin_secondary_text))
        }else{
            // The template's icon field is used as a media id, and the square fail cover is the
            // fallback image.
            ImageCacheHelper.displayImageByMediaId(discussionTemplate.icon,
                binding.ivTemplateCover,
                ImageCacheHelper.getRectOptions(R.mipmap.fail_cover_square_size))

            binding.tvTemplateName.text = discussionTemplate.getNameI18n(context)
            binding.tvTemplateDesc.text = discussionTemplate.getDescI18n(context)
            // Colors are set again in both branches, so a reused view never keeps colors from an
            // earlier state.
            binding.tvTemplateName.setTextColor(SkinThemeResource.getColor(context, R.color.skin_primary_text))
            binding.tvTemplateDesc.setTextColor(SkinThemeResource.getColor(context, R.color.skin_secondary_text))
        }
    }




}
