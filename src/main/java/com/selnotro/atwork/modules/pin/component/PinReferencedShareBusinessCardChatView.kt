/*
 * Shows a pinned reply that quotes a shared business card. The view inflates a card layout into
 * itself. setData stores the ReferenceMessage, hands the quoted ShareChatMessage to a
 * BusinessCardChatViewRefreshUIPresenter, and fills in the reply text and author name. The
 * presenter is built with this view, which exposes its inflated widgets through the
 * IBusinessCardChatView getters. Only the one-argument constructor inflates the layout and
 * registers the click listener, so setData and the getters depend on that path.
 */
package com.selnotro.atwork.modules.pin.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.manager.UserManager
import com.selnotro.atwork.modules.chat.component.chat.definition.IBusinessCardChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.BusinessCardChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.contact.route.PersonalInfoRouter
import com.selnotro.atwork.modules.pin.util.PinHelper

class PinReferencedShareBusinessCardChatView: RelativeLayout, IBusinessCardChatView {

    private lateinit var mContext: Context
    /**
     * Set by setData and read later by the click listener, so a tap acts on the last message
     * bound.
     */
    private var message: ReferenceMessage? = null

    private var mTvJobTitle: TextView? = null
    private var mTitleView: TextView? = null
    private var mCoverView: ImageView? = null
    private var mIvGender: ImageView? = null
    private var mContentView: LinearLayout? = null
    private var mChatViewRefreshUIPresenter: BusinessCardChatViewRefreshUIPresenter? = null
    private var mTvSignature: TextView? = null  // 个性签名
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
        // Passing this as the root attaches the layout directly under this RelativeLayout, so
        // rootView is this view itself.
        val rootView = inflater.inflate(R.layout.view_pin_referenced_business_card_chat, this)

        // The author name uses the tv_title id, while the card's own name sits in
        // chat_left_share_name_card.
        mTvAuthorName = rootView.findViewById(R.id.tv_title)
        mIvGender = rootView.findViewById(R.id.iv_gender)
        mCoverView = rootView.findViewById(R.id.chat_left_share_cover_card)
        mTitleView = rootView.findViewById(R.id.chat_left_share_name_card)
        mTvJobTitle = rootView.findViewById(R.id.tv_job_title)
        mTvSignature = rootView.findViewById(R.id.tv_signature)
        mTvReply = rootView.findViewById(R.id.tv_reply)

        mContentView = rootView.findViewById(R.id.content_view)


        // Created after the widgets are found, because the presenter receives this view, whose
        // getters return those widgets.
        mChatViewRefreshUIPresenter = BusinessCardChatViewRefreshUIPresenter(this)
    }

    /**
     * 页面监听
     */
    private fun registerListener() {

        mContentView!!.setOnClickListener {
            val contentMessage: ShareChatMessage = message?.referencingChatMessage as ShareChatMessage

            // An empty shared user id leaves nobody to open, so the tap does nothing.
            if (StringUtils.isEmpty(contentMessage.content?.mShareUserId)) {
                return@setOnClickListener
            }
            // A locally stored user is preferred. When the lookup returns null, a minimal User is
            // built from the card. For example, id "u1" not stored locally gives a User with id
            // "u1" plus the card's avatar, business card name and domain id.
            val user: User = UserManager.getInstance().queryLocalUser(contentMessage.content?.mShareUserId)
                    ?:User().apply {
                        mUserId = contentMessage.content?.mShareUserId
                        mAvatar = contentMessage.content?.mShareUserAvatar
                        mName = contentMessage.content?.getBusinessCardName()
                        mDomainId = contentMessage.content?.mShareDomainId
                    }
            // The stored user and the built user both go through the same personal info route.
            PersonalInfoRouter.routePersonalInfoFromUser(mContext, targetUser = user)
        }
    }

    /**
     * 设置数据
     */
    fun setData(message: ReferenceMessage) {
        this.message = message
        // The quoted message is cast to ShareChatMessage, so this view expects a ReferenceMessage
        // whose referenced chat is a share.
        mChatViewRefreshUIPresenter?.refreshItemView(message.referencingChatMessage as ShareChatMessage)
        // The reply is the pinned message's own text, shown alongside the quoted card.
        mTvReply?.text = message.reply
        PinHelper.setAuthorNameView(mTvAuthorName!!, message)
    }


    /**
     * These getters assert non-null and rely on findView having run, which only the one-argument
     * constructor does.
     */
    override fun coverView(): ImageView {
        return mCoverView!!
    }

    override fun titleView(): TextView {
        return mTitleView!!
    }

    override fun genderView(): ImageView {
        return mIvGender!!
    }

    override fun jobTitleView(): TextView {
        return mTvJobTitle!!
    }

    override fun signatureView(): TextView {
        return mTvSignature!!
    }

}
