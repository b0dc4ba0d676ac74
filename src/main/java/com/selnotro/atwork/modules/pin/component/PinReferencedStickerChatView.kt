/*
 * Shows a pinned reply that quotes a sticker: the sticker image, the reply text and the author
 * name. setData stores the ReferenceMessage and gives the quoted StickerChatMessage to a
 * StickerChatViewRefreshUIPresenter, which is built with this view and can reach the image through
 * contentView. Tapping the image opens StickerViewActivity for the stored sticker, so taps do
 * nothing until setData has run. Only the one-argument constructor inflates the layout and
 * attaches the listener.
 */
package com.selnotro.atwork.modules.pin.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.velbevan.workplus.module.sticker.activity.StickerViewActivity
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IStickerChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.StickerChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.pin.util.PinHelper
import com.selnotro.atwork.support.AtworkBaseActivity

class PinReferencedStickerChatView: RelativeLayout, IStickerChatView {

    private lateinit var mContext: Context
    private var message: ReferenceMessage? = null

    private var mIvContent: ImageView? = null
    private var mFlReply: FrameLayout? = null
    private var mChatViewRefreshUIPresenter: StickerChatViewRefreshUIPresenter? = null
    private var mTvAuthorName: TextView? = null
    private var mTvReply: TextView? = null


    constructor(context: Context) : super(context) {
        mContext = context
        findView()
        registerListener()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
    }

    /**
     * 初始化布局控件
     */
    private fun findView() {

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with this as the root attaches the sticker layout directly under this view.
        val rootView = inflater.inflate(R.layout.view_pin_referenced_sticker_chat, this)


        mTvAuthorName = rootView.findViewById(R.id.tv_title)
        mIvContent = rootView.findViewById(R.id.iv_content)
        mFlReply = rootView.findViewById(R.id.fl_reply)
        mTvReply = rootView.findViewById(R.id.tv_reply)


        // Built with this view, so contentView can hand over the image found above.
        mChatViewRefreshUIPresenter = StickerChatViewRefreshUIPresenter(this)
    }

    /**
     * 页面监听
     */
    private fun registerListener() {
        mIvContent!!.setOnClickListener {
            // With no message bound there is no sticker to show, so the tap is ignored.
            if (message == null) {
                return@setOnClickListener
            }
            // The quoted chat is cast to StickerChatMessage, the same cast setData makes.
            val intent = StickerViewActivity.getIntent(context, message!!.referencingChatMessage as StickerChatMessage)

            // An AtworkBaseActivity context is started through its own two-argument startActivity;
            // any other context uses the standard Context.startActivity.
            if (context is AtworkBaseActivity) {
                (context as AtworkBaseActivity).startActivity(intent, false)

            } else {
                context.startActivity(intent)
            }
        }
    }

    /**
     * 设置数据
     */
    fun setData(message: ReferenceMessage) {
        this.message = message
        // Here the quoted chat must be a StickerChatMessage.
        mChatViewRefreshUIPresenter?.refreshItemView(message.referencingChatMessage as StickerChatMessage)
        mTvReply?.text = message.reply
        PinHelper.setAuthorNameView(mTvAuthorName!!, message)

    }

    /**
     * Asserts non-null and relies on findView having run from the one-argument constructor.
     */
    override fun contentView(): ImageView {
        return mIvContent!!
    }
}
