/*
 * Renders a pinned reply whose referenced message is an annotated image message: a header with the
 * author name, the reply text, a RecyclerView of images and a comment line. Only the
 * single-argument constructor inflates the layout, builds the AnnoImageChatViewRefreshUIPresenter
 * and wires the item click. setData then stores the ReferenceMessage and hands its referenced
 * message to that presenter. An image tap reads the stored message when the tap happens, so
 * setData must have run first.
 */
package com.selnotro.atwork.modules.pin.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.anno.AnnoImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IAnnoImageChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.AnnoImageChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity
import com.selnotro.atwork.modules.pin.util.PinHelper

class PinReferencedAnnoImageChatView : RelativeLayout, IAnnoImageChatView {

    private lateinit var mContext: Context

    private var mAnnoImageChatViewRefreshUIPresenter: AnnoImageChatViewRefreshUIPresenter? = null

    private lateinit var mTvAuthorName: TextView
    private var mTvReply: TextView? = null
    private lateinit var mRvImageContent: RecyclerView
    private lateinit var mTvComment: TextView

    private var message: ReferenceMessage? = null

    /**
     * Stores the context only; no layout is inflated and no presenter is created, so the lateinit
     * views stay unset.
     */
    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        mContext = context
    }

    constructor(context: Context): super(context) {
        mContext = context

        // findView must run first: registerListener dereferences the presenter with !!, and the
        // presenter stays null until findView creates it.
        findView()

        registerListener()

    }

    private fun findView() {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.view_pin_referenced_anno_image_chat, this)
        mTvAuthorName = view.findViewById(R.id.tv_title)
        mTvReply = view.findViewById(R.id.tv_reply)
        mRvImageContent = view.findViewById(R.id.rv_image_content)
        mTvComment = view.findViewById(R.id.tv_comment)

        mAnnoImageChatViewRefreshUIPresenter = AnnoImageChatViewRefreshUIPresenter(context, this)

    }

    private fun registerListener() {
        // A tap opens the image switcher on the entry at the tapped position of the referenced
        // message's image list, along with a new ArrayList copy of that list; for example, tapping
        // position 2 of five images shows the third.
        mAnnoImageChatViewRefreshUIPresenter!!.adapter.setOnItemClickListener { adapter, view, position ->
            val imageContentInfoMessages = (message?.referencingChatMessage as AnnoImageChatMessage).getImageContentInfoMessages()

            ImageSwitchInChatActivity.showImageSwitchView(context, imageContentInfoMessages[position] as ChatPostMessage, ArrayList(imageContentInfoMessages), null)

        }
    }

    fun setData(message: ReferenceMessage) {
        // Stored before refreshing so the item click reads this message later; the referenced
        // message must be an AnnoImageChatMessage or the cast throws.
        this.message = message

        mAnnoImageChatViewRefreshUIPresenter?.refreshItemView(message.referencingChatMessage as AnnoImageChatMessage)

        mTvReply?.text = message.reply

        PinHelper.setAuthorNameView(mTvAuthorName, message)
    }

    override fun commentView() = mTvComment

    override fun mediaContentView() = mRvImageContent

    /**
     * This layout has no combined comment-and-status view, so it returns null.
     */
    override fun commentAndSomeStatusInfoView(): View? =  null

}
