/*
 * Shows one news-summary row whose message may be rich text. It parses the message's JSON text,
 * replaces its "content" with a version that has trailing empty lines filtered, and renders the
 * result into llContainer. Then it fills the time, app name and avatar from the same message, and
 * wires a click that returns the row's data.
 */
package com.selnotro.atwork.modules.newsSummary.adapter.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.utils.WorkplusTextSizeChangeHelper
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RichTextChatMessage
import com.selnotro.atwork.modules.app.util.AppDisplayInfoHelper
import com.selnotro.atwork.modules.app.util.AppDisplayInfoParams
import com.selnotro.atwork.modules.newsSummary.data.DataCallBack
import com.selnotro.atwork.modules.newsSummary.data.NewsSummaryRVData
import com.selnotro.atwork.modules.richtext.utils.JsonToRichTextUtil
import com.selnotro.atwork.utils.TimeViewUtil

import org.json.JSONObject

class RichTextHodler(itemView: View) : RvBaseHolder(itemView) {

    private val tvTitleName: TextView = itemView.findViewById(R.id.tvTitleName)
    private val ivAvatar: ImageView = itemView.findViewById(R.id.chat_item_avatar)
    private val tvSecondTitleName: TextView = itemView.findViewById(R.id.tvSecondTitleName)
    private val llContainer = itemView.findViewById<LinearLayout>(R.id.llContainer)
    private val tvTitleNTime: TextView = itemView.findViewById(R.id.tvTitleNTime)

    init {
        // Runs once per holder at creation, not on every bind, so the avatar is enlarged by the
        // 1.1 factor only once however often the holder is recycled.
        WorkplusTextSizeChangeHelper.handleViewEnlargedTextSizeStatus(ivAvatar, 1.1f)
    }


    override fun bindHolder(rvData: NewsSummaryRVData, context: Context, dataCallBack: DataCallBack<NewsSummaryRVData>) {

        // Only rich-text messages fill llContainer; every other message still gets the time,
        // title, avatar and click binding below.
        if(rvData.chatPostMessage is RichTextChatMessage){
            val richText = (rvData.chatPostMessage as RichTextChatMessage).text

            // JSONObject throws on text that is not valid JSON. The "content" value is rewritten
            // in place before re-serialising, so the renderer gets text without trailing empty
            // lines.
            val richObj = JSONObject(richText).also {
                it.put("content", JsonToRichTextUtil.filterEmptyLineAtLast(it))
            }.toString()

            JsonToRichTextUtil.showContentView(context, llContainer, richObj, false, false, null)
        }
        // The message must be non-null whatever its type, because it is dereferenced with !! here
        // and below.
        tvTitleNTime.text = TimeViewUtil.getNewsSummaryItemViewTime(llContainer.context, rvData.chatPostMessage!!.deliveryTime)
        AppDisplayInfoHelper.displayAppInfo(
            AppDisplayInfoParams(
                tvTitleName,
                ivAvatar,
                appId = rvData.chatPostMessage!!.from,
                orgCode = rvData.chatPostMessage!!.mOrgId,
                fallbackName = rvData.chatPostMessage!!.mDisplayName
            )
        )
        // Set again on every bind so a click reports the rvData currently bound, not that of an
        // earlier recycled position.
        itemView.setOnClickListener { dataCallBack.onResult(rvData) }
    }

}
