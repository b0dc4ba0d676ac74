/*
 * Renders a pinned reply whose referenced message is a static image: the author name, the reply
 * text and a single image view. The single-argument constructor inflates the layout, creates the
 * ImageChatViewRefreshUIPresenter with this view and attaches the image click. setData stores the
 * ReferenceMessage and hands the referenced message, cast to ImageChatMessage, to the presenter.
 * Tapping the image opens the image switcher for the stored referenced message.
 */
package com.selnotro.atwork.modules.pin.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IImageChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.ImageChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity
import com.selnotro.atwork.modules.pin.util.PinHelper

class PinReferencedImageChatView : RelativeLayout, IImageChatView {

    private lateinit var mContext: Context

    private var mChatViewRefreshUIPresenter: ImageChatViewRefreshUIPresenter? = null

    private lateinit var mTvAuthorName: TextView
    private lateinit var mIvContent: ImageView
    private var mTvReply: TextView? = null

    private var message: ReferenceMessage? = null


    /**
     * Stores the context only; the layout, views, presenter and click listener are left unset.
     */
    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        mContext = context
    }

    constructor(context: Context): super(context) {
        mContext = context

        findView()

        registerListener()

    }

    private fun findView() {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.view_pin_referenced_image_chat, this)


        mTvAuthorName = view.findViewById(R.id.tv_title)
        mIvContent = view.findViewById(R.id.iv_content)
        mTvReply = view.findViewById(R.id.tv_reply)

        mChatViewRefreshUIPresenter = ImageChatViewRefreshUIPresenter(this)

    }

    private fun registerListener() {
        mIvContent.setOnClickListener {
            // Uses ?. rather than !!, so a tap before setData passes null to the image switcher
            // instead of throwing here.
            ImageSwitchInChatActivity.showImageSwitchView(context, message?.referencingChatMessage, null)
        }
    }

    fun setData(message: ReferenceMessage) {
        // The referenced message must be an ImageChatMessage or the cast throws.
        this.message = message
        mChatViewRefreshUIPresenter?.refreshItemView(message.referencingChatMessage as ImageChatMessage)

        mTvReply?.text = message.reply

        PinHelper.setAuthorNameView(mTvAuthorName, message)
    }

    override fun contentView(): ImageView = mIvContent

}
