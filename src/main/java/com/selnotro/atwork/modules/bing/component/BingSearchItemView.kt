/*
 * Shows one search hit: the owner's avatar, the hit's text with the first match of the search
 * keyword colored, and a line holding the owner's readable name followed by the creation time.
 * setSearchData sets the content text before highlightKey runs, because the highlight reads its
 * text back from the view.
 */
package com.selnotro.atwork.modules.bing.component

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.LinearLayout
import android.widget.TextView
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.selnotro.atwork.databinding.ItemBingSearchBinding
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.manager.model.SetReadableNameParams
import com.selnotro.atwork.utils.AvatarHelper
import com.selnotro.atwork.utils.ContactShowNameHelper
import com.w6s.model.bing.Bing

class BingSearchItemView : LinearLayout {

    private val binding = inflate(ItemBingSearchBinding::inflate)

    constructor(context: Context) : super(context) {
    }

    /**
     * A null bing passes a null owner id to the avatar lookup and leaves the content text null.
     * Highlighting then finds an empty string and returns without change.
     */
    fun setSearchData(bing: Bing?, kw: String) {

        AvatarHelper.setUserAvatarById(binding.ivBingIcon, bing?.ownerId, AtworkConfig.DOMAIN_ID, true, true)
        binding.tvBingContent.setText(bing?.content?.content)

        showSummary(bing)
        highlightKey(binding.tvBingContent, kw)
    }

    private fun showSummary(message: Bing?) {
        val paras = SetReadableNameParams.newSetReadableNameParams()
            .setTextView(binding.tvBingDate)
            .setUserId(message?.ownerId)
            .setDomainId(AtworkConfig.DOMAIN_ID)
            .setDiscussionId(message?.discussionId)
        ContactShowNameHelper.setReadableNames(paras)
        // Reads what the name helper wrote into the date view, then appends two spaces and the
        // formatted time. A missing createTime is formatted as -1.
        val beforeTime = binding.tvBingDate.text
        binding.tvBingDate.text = "${beforeTime}  ${TimeUtil.getStringForMillis(message?.createTime ?: -1L, TimeUtil.getTimeFormat8(context))}"
    }

    /**
     * Colors only the first, case-sensitive occurrence of key. For example, the text "team notes"
     * with the key "notes" gives start 5 and end 10. If there is no match, the text is left as it
     * is.
     */
    private fun highlightKey(textview: TextView, key: String) {
        val highColor = SkinThemeResource.getColor(context, R.color.skin_secondary)
        val orignalText = textview.text.toString()
        if (!StringUtils.isEmpty(orignalText)) {
            val start = orignalText.indexOf(key)
            if (start == -1) return
            val end = start + key.length
            val style = SpannableString(orignalText)
            val varyTextColor = ForegroundColorSpan(highColor)
            style.setSpan(varyTextColor, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textview.text = style
        }
    }

}
