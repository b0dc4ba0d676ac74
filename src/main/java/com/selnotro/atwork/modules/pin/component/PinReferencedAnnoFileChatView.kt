/*
 * Shows a pinned reference message whose referenced message is a file transfer, with the author
 * name, reply text and a file preview. The preview is drawn by AnnoFileChatViewRefreshUIPresenter.
 * It is handed this view and reaches the cover, file-name and comment views through the
 * IAnnoFileChatView accessors at the bottom. Tapping the file area asks PinHelper to show the file
 * using the hosting activity's fragment manager. Only the Context constructor inflates views,
 * creates the presenter and registers the listener.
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
import com.selnotro.atwork.modules.chat.component.chat.definition.IAnnoFileChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.AnnoFileChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.pin.util.PinHelper

class PinReferencedAnnoFileChatView : RelativeLayout, IAnnoFileChatView {

  private var message: ReferenceMessage? = null

  private lateinit var mIvCover: ImageView

  private lateinit var mTvFileName: TextView

  private lateinit var mTvAuthorName: TextView

  private var mTvReply: TextView? = null

  private lateinit var mTvComment: TextView

  private var llFile: LinearLayout? = null

  private lateinit var mContext: Context

  private var mChatViewRefreshUIPresenter: AnnoFileChatViewRefreshUIPresenter? = null


  constructor(context: Context) : super(context) {
    mContext = context
    findView()
    registerListener()
  }

  constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
    mContext = context
  }

  private fun findView() {
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val vIn = inflater.inflate(R.layout.view_pin_referenced_anno_file_chat, this)

    mTvAuthorName = vIn.findViewById(R.id.tv_title)
    mIvCover = vIn.findViewById(R.id.iv_cover)
    mTvFileName = vIn.findViewById(R.id.tv_name)
    mTvReply = vIn.findViewById(R.id.tv_reply)
    mTvComment = vIn.findViewById(R.id.tv_comment)
    llFile = vIn.findViewById(R.id.ll_file)

    // Created after every view field is assigned, since the accessors it can call return lateinit
    // views.
    mChatViewRefreshUIPresenter = AnnoFileChatViewRefreshUIPresenter(this)
  }


  private fun registerListener() {
    llFile?.setOnClickListener {

      // Taps are ignored before setData, or when the view's context is not itself a
      // FragmentActivity, because a support fragment manager is needed.
      if (message == null || context !is FragmentActivity) return@setOnClickListener

      PinHelper.handlePinFileShow(message!!.deliveryId, message!!.referencingChatMessage as FileTransferChatMessage, (context as FragmentActivity).supportFragmentManager)
    }
  }

  fun setData(message: ReferenceMessage) {
    this.message = message
    // The referenced message must be a FileTransferChatMessage, because the cast throws for any
    // other type.
    mChatViewRefreshUIPresenter?.refreshItemView(message.referencingChatMessage as FileTransferChatMessage)

    mTvReply?.text = message.reply
    PinHelper.setAuthorNameView(mTvAuthorName, message)
  }

  override fun commentView(): TextView = mTvComment

  override fun titleView(): TextView = mTvFileName

  override fun coverView(): ImageView = mIvCover
}
