/*
 * Shows a placeholder history row that ignores the message's content and, after the base refresh,
 * only displays a localized no-data string read through the application context.
 */
package com.selnotro.atwork.modules.chat.component.history

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.Fragment
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.LayoutCommonNothingBinding
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.w6s.ctxApp

class NoDataView : BasicHistoryItemView {

    val binding = inflate(LayoutCommonNothingBinding::inflate)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Returns null because this row's layout has no time field, unlike the text and rich-text
     * rows.
     */
    override fun getTimeView() = null

    override fun refreshView(fragment: Fragment, message: ChatPostMessage, bundles: AppBundles?) {
        super.refreshView(fragment, message, bundles)

        // The same string is set on every refresh, whatever message type is passed in.
        binding.tvNoData.text = ctxApp.getString(R.string.no_data_temp)
    }

    companion object

}
