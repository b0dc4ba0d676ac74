/*
 * Renders a pinned reply whose referenced message is a file transfer: the author name, the reply
 * text, and a file name and cover icon inside a clickable file row. The single-argument
 * constructor inflates the layout, creates the FileChatViewRefreshUIPresenter with this view and
 * attaches the row click listener. setData stores the ReferenceMessage and passes the file message
 * to that presenter, which can reach the name and cover through titleView and coverView. A row
 * click hands the delivery id and the file message to PinHelper, together with the activity's
 * fragment manager.
 */
package com.selnotro.atwork.modules.pin.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IFileChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.FileChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.pin.util.PinHelper

class PinReferencedFileChatView : RelativeLayout, IFileChatView {

    private lateinit var mContext: Context

    private var mChatViewRefreshUIPresenter: FileChatViewRefreshUIPresenter? = null


    private lateinit var mTvAuthorName: TextView
    private lateinit var mIvCover: ImageView
    private lateinit var mTvFileName: TextView
    private var mTvReply: TextView? = null
    private var llFile: LinearLayout? = null

    private var message: ReferenceMessage? = null

    /**
     * Stores the context only; this constructor does not set up the layout, the views or the
     * presenter.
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
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.view_pin_referenced_file_chat, this)


        mTvAuthorName = view.findViewById(R.id.tv_title)
        mIvCover = view.findViewById(R.id.iv_cover)
        mTvFileName = view.findViewById(R.id.tv_name)
        mTvReply = view.findViewById(R.id.tv_reply)
        llFile = view.findViewById(R.id.ll_file)

        mChatViewRefreshUIPresenter = FileChatViewRefreshUIPresenter(this)

    }

    private fun registerListener() {
        llFile?.setOnClickListener {
            // Clicks are ignored until setData has stored a message, and also when the view is not
            // hosted in a FragmentActivity, because the call below needs its support fragment
            // manager.
            if (null == message || context !is FragmentActivity) {
                return@setOnClickListener
            }

            PinHelper.handlePinFileShow(message!!.deliveryId, message!!.referencingChatMessage as FileTransferChatMessage, (context as FragmentActivity).supportFragmentManager)
        }
    }

    fun setData(message: ReferenceMessage) {
        // Kept for the row click; the referenced message must be a FileTransferChatMessage or the
        // cast throws.
        this.message = message
        mChatViewRefreshUIPresenter?.refreshItemView(message.referencingChatMessage as FileTransferChatMessage)

        mTvReply?.text = message.reply

        PinHelper.setAuthorNameView(mTvAuthorName, message)
    }

    override fun titleView(): TextView = mTvFileName

    override fun coverView(): ImageView = mIvCover
}
