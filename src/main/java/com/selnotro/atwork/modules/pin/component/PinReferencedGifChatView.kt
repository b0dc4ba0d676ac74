/*
 * Renders a pinned reply whose referenced message is an image message: a GIF-capable image view
 * with a GIF tag icon, plus the author name and the reply text. The single-argument constructor
 * inflates the layout, creates the GifChatViewRefreshUIPresenter with this view and attaches the
 * image click. setData stores the ReferenceMessage and passes the referenced message, cast to
 * ImageChatMessage, to the presenter. Tapping the image opens the image switcher for that
 * referenced message.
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
import com.selnotro.atwork.modules.chat.component.chat.definition.IGifChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.GifChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity
import com.selnotro.atwork.modules.pin.util.PinHelper

class PinReferencedGifChatView : RelativeLayout, IGifChatView  {

    private lateinit var mContext: Context

    private var mChatViewRefreshUIPresenter: GifChatViewRefreshUIPresenter? = null

    private lateinit var mTvAuthorName: TextView
    private lateinit var mGivContent: ImageView
    private lateinit var mIvTagGif: ImageView
    private var mTvReply: TextView? = null

    private var message: ReferenceMessage? = null

    /**
     * Stores the context only; nothing is inflated and no click listener is set.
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
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.view_pin_referenced_gif_chat, this)


        mTvAuthorName = view.findViewById(R.id.tv_title)
        mGivContent = view.findViewById(R.id.giv_content)
        mIvTagGif = view.findViewById(R.id.iv_tag_gif)
        mTvReply = view.findViewById(R.id.tv_reply)


        mChatViewRefreshUIPresenter = GifChatViewRefreshUIPresenter(this)

    }

    private fun registerListener() {
        mGivContent.setOnClickListener {
            // message is dereferenced with !!, so setData must have been called before the image
            // can be tapped.
            ImageSwitchInChatActivity.showImageSwitchView(context, message!!.referencingChatMessage, null)
        }
    }

    fun setData(message: ReferenceMessage) {
        this.message = message
        // The referenced message must be an ImageChatMessage or this cast throws.
        mChatViewRefreshUIPresenter?.refreshItemView(message.referencingChatMessage as ImageChatMessage)

        mTvReply?.text = message.reply

        PinHelper.setAuthorNameView(mTvAuthorName, message)
    }

    override fun contentView(): ImageView = mGivContent

    /**
     * Exposes the GIF tag icon through IGifChatView, alongside the image returned by contentView.
     */
    override fun gifTagView(): ImageView = mIvTagGif

}
