/*
 * Shows a pinned reference whose quoted message is a multipart chat message, with its reply text,
 * author name, title and description. MultipartChatViewRefreshUIPresenter fills the title and
 * description through the titleView and descView callbacks, which return the inflated TextViews.
 * Tapping the content area opens MultiPartDetailActivity for that message with the session stored
 * by setData. Only the single-argument constructor inflates the layout and wires the listener. The
 * AttributeSet constructor stores the context only and leaves every view field null.
 */
package com.selnotro.atwork.modules.pin.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage
import com.selnotro.atwork.modules.chat.activity.MultiPartDetailActivity
import com.selnotro.atwork.modules.chat.component.chat.definition.IMultipartChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.MultipartChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.pin.util.PinHelper

class PinReferencedMultipartChatView : RelativeLayout, IMultipartChatView {

    /**
     * Kept apart from View.context; it is used to build and start the detail activity intent.
     */
    private var mContext: Context
    private var mTvAuthorName: TextView? = null
    private var mTvTitle: TextView? = null
    private var mTvContent: TextView? = null
    private var message: ReferenceMessage? = null
    private var session: Session? = null
    private var mChatViewRefreshUIPresenter: MultipartChatViewRefreshUIPresenter? = null
    private var mTvReply: TextView? = null
    private var mLlMultipartContent: LinearLayout? = null

    constructor(context: Context) : super(context) {
        mContext = context


        findView()
        registerListener()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
    }


    private fun findView() {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.view_pin_referenced_multipart_chat, this)
        mTvAuthorName = view.findViewById(R.id.tv_title)
        mTvTitle = view.findViewById(R.id.tv_multipart_title)
        mTvContent = view.findViewById(R.id.tv_multipart_content)
        mTvReply = view.findViewById(R.id.tv_reply)
        mLlMultipartContent = view.findViewById(R.id.ll_chat_content)


        // The presenter is created after the views are found because it calls back titleView and
        // descView, which unwrap these fields with !!.
        mChatViewRefreshUIPresenter =
            MultipartChatViewRefreshUIPresenter(this)


    }

    private fun registerListener() {
        mLlMultipartContent?.setOnClickListener {


            // The click needs setData to have run, because message is null before then and !!
            // throws; the cast also requires a multipart message.
            val msg = message!!.referencingChatMessage as MultipartChatMessage


            val intent = MultiPartDetailActivity.getIntent(mContext, msg, "", session)
            mContext.startActivity(intent)


        }

    }

    fun setData(message: ReferenceMessage, session: Session) {
        this.message = message
        this.session = session
        // The presenter writes the title and description through the overrides below; the cast
        // throws for any other message type.
        mChatViewRefreshUIPresenter?.refreshItemView(message.referencingChatMessage as MultipartChatMessage)
        mTvReply?.text = message.reply

        // Needs findView to have run, since mTvAuthorName is unwrapped with !!.
        PinHelper.setAuthorNameView(mTvAuthorName!!, message)
    }

    /**
     * Called by the presenter during refreshItemView.
     */
    override fun titleView(): TextView {
        return mTvTitle!!
    }

    override fun descView(): TextView {
        return mTvContent!!
    }
}
