/*
 * A RelativeLayout that inflates the pin banner layout into itself, tints the pin icon with the
 * skin accent colour, and lets callers fill the flag text through setPinFlagText. That method
 * passes the pin operator's identity and a title string to ContactShowNameHelper. Both
 * constructors run findView first, so the lateinit views are set before setPinFlagText reads
 * tvPinFlag.
 */
package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.selnotro.atwork.infrastructure.model.pin.PinMessageData
import com.selnotro.atwork.manager.model.SetReadableNameParams
import com.selnotro.atwork.utils.ContactShowNameHelper

class PinChatView : RelativeLayout {

    constructor(context: Context) : super(context) {
        findView()
        initListener()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        findView()
        initListener()
    }

    private lateinit var tvPinFlag: TextView
    private lateinit var ivIconPin: ImageView

    private fun findView() {
        val rootView = (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.view_pin_chat, this)
        tvPinFlag = rootView.findViewById(R.id.pin_flag)
        ivIconPin = rootView.findViewById(R.id.iv_icon_pin)
        // The tint is applied once, at construction.
        ivIconPin.setColorFilter(SkinThemeResource.getColor(context, R.color.skin_accent0))
    }

    private fun initListener() {

    }

    fun setPinFlagText(isSelf: Boolean?, pinMessageData: PinMessageData) {

        // Only an explicit true selects pin_other_public; both false and null select
        // pin_owner_private.
        val showName = if (isSelf == true) {
            context.getString(R.string.pin_other_public)
        } else {
            context.getString(R.string.pin_owner_private)
        }

        // The discussion id comes from the pinned message, while the user id, domain and fallback
        // name all describe the operator who pinned it.
        val params = SetReadableNameParams.newSetReadableNameParams()
            .setTextView(tvPinFlag)
            .setDiscussionId(pinMessageData.dataMessage.discussionId)
            .setUserId(pinMessageData.operatorId)
            .setDomainId(pinMessageData.operatorDomain)
            .setFailName(pinMessageData.operatorName)
            .setTitleHolder(showName)
        ContactShowNameHelper.setReadableNames(params)

    }

    companion object
}
