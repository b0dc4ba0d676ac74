/*
 * Shows a row of small text tags for a chat item, reusing TextViews kept in a carrier object. The
 * callback entry point stores the carrier as the view's tag and lets an optional check stop early.
 * It then requests the tag list and renders it only if the view still holds a carrier with the
 * same keyId. Rendering grows the carrier's TextView pool and shows tags in order until the
 * remaining width is used up. A carrier handler may style each tag; otherwise the default gray
 * style applies.
 */
package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.setAppTypeFace
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.ViewUtil
import com.selnotro.atwork.infrastructure.utils.extension.getDp2px
import com.selnotro.atwork.infrastructure.utils.extension.getColorCompat

fun refreshTagViews(tagLinerLayout: View,
                    carrier: RefreshTagViewCarrier,
                    refreshTagsCallback: ((List<RefreshTag>?) -> Unit) -> Unit,
                    function: (() -> Boolean)?) {
    // Read before the tag is overwritten so the keyId comparison below can see the previous
    // binding.
    val prevCarrier: RefreshTagViewCarrier? = tagLinerLayout.getTag(R.id.key_loading) as? RefreshTagViewCarrier
    tagLinerLayout.setTag(R.id.key_loading, carrier)

    // When the check returns true, the new carrier stays stored but nothing is hidden or loaded.
    function?.let {
        if (it.invoke())
            return
    }

    // For the same keyId the old tags stay visible until the new list arrives.
    if (carrier.keyId != prevCarrier?.keyId) {
        tagLinerLayout.visibility = View.GONE
    }


    refreshTagsCallback {

        // skip the result if the view has been bound to another carrier meanwhile
        if (carrier.keyId != (tagLinerLayout.getTag(R.id.key_loading) as? RefreshTagViewCarrier)?.keyId)
            return@refreshTagsCallback

        refreshTagViews(tagLinerLayout, carrier, it)
    }

}

fun refreshTagViews(tagLinerLayout: View, carrier: RefreshTagViewCarrier, list: List<RefreshTag>?) {
    tagLinerLayout.setTag(R.id.key_loading, carrier)
    if (list.isNullOrEmpty()) {
        tagLinerLayout.visibility = View.GONE
        return
    }

    // The pool only grows; views beyond the list are hidden, not removed.
    val tvTagList: MutableList<TextView> = carrier.tvTagList as MutableList<TextView>
    val tagViewRefreshHandler = carrier.tagViewRefreshHandler

    val size = list.size
    // Example: 3 tags and 1 pooled view give delta 2, so two new views join both the pool and the
    // layout.
    if (size > tvTagList.size) {
        val delta = (size - tvTagList.size)


        for (index in 0 until delta) {
            buildTvTagItemView(tagLinerLayout.context).let {
                tvTagList.add(it)
                (tagLinerLayout as? ViewGroup)?.addView(it)
            }
        }
    }

    // Each tag's room is the start width minus the measured widths of all earlier tags; -1 skips
    // measuring entirely.
    var widthRemain: Int = carrier.widthRemain
    tvTagList.forEachIndexed { index, tvTagItem ->
        if (index > 0) {
            if (-1 != widthRemain) {
                val prevTvTagItem = tvTagList[index - 1]
                val prevTagTitle = list.getOrNull(index - 1)?.title ?: ""

                widthRemain -= getTvTagItemViewWidth(prevTvTagItem, prevTagTitle)
                if (widthRemain < 0)
                    // Clamping at 0 keeps the value from ever reaching -1, which would mean
                    // unlimited.
                    widthRemain = 0
            }
        }


        LogUtil.e("index -> ${index}   widthRemain -> ${widthRemain}")
        // widthRemain only decreases, so once it fails every later tag is hidden too.
        if (index + 1 > size || !widthRemainLegal(widthRemain)) {
            tvTagItem.visibility = View.GONE
            return@forEachIndexed
        }

        tvTagItem.text = list[index].title

        // Only a true result skips the default style; null or false applies it.
        val isCustomUI = tagViewRefreshHandler?.invoke(tvTagItem)
        if (true != isCustomUI) {
            refreshTagDefaultUI(tvTagItem)
        }
        tvTagItem.visibility = View.VISIBLE
    }

    tagLinerLayout.visibility = View.VISIBLE

}

/**
 * Needs strictly more than 80dp left.
 */
fun widthRemainLegal(widthRemain: Int) = if (-1 == widthRemain) true else getDp2px(80f) < widthRemain

/**
 * The extra 15dp matches the 5dp left and right padding plus the 5dp right margin set in
 * buildTvTagItemView.
 */
fun getTvTagItemViewWidth(textView: TextView, tagName: String) = ViewUtil.getTextLength(textView, tagName) + getDp2px(15f)

fun buildTvTagItemView(context: Context): TextView = android.widget.TextView(context).apply {
    // 重新设置宽度
    layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

    setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
    setAppTypeFace()
    refreshTagDefaultUI(this)

    gravity = Gravity.CENTER
    isSingleLine = true
    ellipsize = TextUtils.TruncateAt.END //省略号
    setPadding(getDp2px(5f), getDp2px(1f), getDp2px(5f), getDp2px(1f))
    ViewUtil.setRightMarginDp(this, 5)
}

private fun refreshTagDefaultUI(view: TextView) {
    view.setTextColor(view.context.getColorCompat(R.color.skin_secondary_text))
    view.setBackgroundResource(R.drawable.shape_tag_gray_bg_in_chat_item)
}
