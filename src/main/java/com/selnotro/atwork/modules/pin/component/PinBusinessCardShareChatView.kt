/*
 * Shows a shared personal business card inside a pinned message. setData copies the name, avatar,
 * gender icon, job title and signature from a ShareChatMessage into the inflated views, and keeps
 * the message for later. Tapping the card reads that stored message and looks the shared user up
 * locally. If the user is not found, it builds a User from the card fields, then routes to the
 * personal info screen. The avatar is loaded by media id, and mCoverAvatar remembers the last id
 * so that a repeated id gets no default loading placeholder.
 */
package com.selnotro.atwork.modules.pin.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.manager.UserManager
import com.selnotro.atwork.modules.chat.component.chat.MessageSourceV2View
import com.selnotro.atwork.modules.contact.route.PersonalInfoRouter
import com.selnotro.atwork.utils.ImageCacheHelper
import com.nostra13.universalimageloader.core.DisplayImageOptions

/**
 * 个人名片view
 */
class PinBusinessCardShareChatView : RelativeLayout {
    private lateinit var mContext: Context
    private var mContentView: RelativeLayout? = null
    private var mCoverView: ImageView? = null
    private var mTitleView: TextView? = null
    private var mIvGender: ImageView? = null
    private var mTvJobTitle: TextView? = null
    private var mTvSignature: TextView? = null
    private var mSourceView: MessageSourceV2View? = null

    /**
     * Last avatar media id passed to setCardAvatarByAvaId. It is null before the first call or
     * after a null id was set, and is compared with the next id to decide on a loading
     * placeholder.
     */
    private var mCoverAvatar: String? = null //头像资源id

    /**
     * Message from the latest setData call; the click listener reads it, so a tap before setData
     * does nothing.
     */
    private var message: ShareChatMessage? = null

    /**
     * Only this constructor inflates the layout and sets the click listener. setData dereferences
     * mCoverView with !!, so it needs a view built this way.
     */
    constructor(context: Context) : super(context) {
        this.mContext = context
        findView()
        registerListener()
    }

    /**
     * Leaves every child view null and registers no listener.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.mContext = context
    }

    private fun findView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val convertView = inflater.inflate(R.layout.view_pin_share_message_businesscard_new, this)
        mContentView = convertView!!.findViewById<View>(R.id.content_view) as RelativeLayout?
        mContentView?.background = resources.getDrawable(R.drawable.skin_shape_surface_background1_normal)
        mCoverView = convertView.findViewById<View>(R.id.chat_left_share_cover_card) as ImageView?
        mTitleView = convertView.findViewById<View> (R.id.chat_left_share_name_card) as TextView?
        mIvGender = convertView.findViewById<View>(R.id.iv_gender) as ImageView?
        mTvJobTitle = convertView.findViewById<View>(R.id.tv_job_title) as TextView?
        mTvSignature = convertView.findViewById<View>(R.id.tv_signature) as TextView?
        mSourceView = convertView.findViewById<View>(R.id.message_srouce_from) as MessageSourceV2View?

    }

    private fun registerListener() {
        mContentView!!.setOnClickListener {
            // With no shared user id there is nobody to open, so the tap is ignored; a null
            // message lands here too.
            if (StringUtils.isEmpty(message?.content?.mShareUserId)) {
                return@setOnClickListener
            }

            var user = UserManager.getInstance().queryLocalUser(message?.content?.mShareUserId)
            // For a user not cached locally, a minimal User is built from the card's own id,
            // avatar, name and domain so the profile route still gets a target.
            if (user == null) {
                user = User()
                user.mUserId = message?.content?.mShareUserId
                user.mAvatar = message?.content?.mShareUserAvatar
                user.mName = message?.content?.businessCardName
                user.mDomainId = message?.content?.mShareDomainId
            }
            PersonalInfoRouter.routePersonalInfoFromUser(mContext, targetUser = user)
        }
    }

    fun setData(message: ShareChatMessage) {
        this.message = message
        setCardAvatarByAvaId(mCoverView!!, message.content.mShareUserAvatar)
        // An empty name leaves the previous title text in place.
        if (!StringUtils.isEmpty(message.content.businessCardName)) {
            mTitleView?.text = message.content.businessCardName
        }
        // Matching ignores case, so "Male" or "FEMALE" pick an icon. Any other non-empty value
        // clears the icon with resource 0, while an empty value leaves the icon as it was.
        var hasSetGender = false
        if (!StringUtils.isEmpty(message.content.mShareUserGender)) {
            if ("male".equals(message.content.mShareUserGender, true)) {
                hasSetGender = true
                mIvGender?.setImageResource(R.mipmap.icon_gender_male)
            }
            if ("female".equals(message.content.mShareUserGender, true)) {
                hasSetGender = true
                mIvGender?.setImageResource(R.mipmap.icon_gender_female)
            }
            if (!hasSetGender) {
                mIvGender?.setImageResource(0)
            }
        }
        // Job title and signature rows collapse with GONE when empty, so they take no space in the
        // card.
        if (!StringUtils.isEmpty(message.content.mShareUserJobTitle)) {
            mTvJobTitle?.text = message.content.mShareUserJobTitle
            mTvJobTitle?.visibility = View.VISIBLE
        } else {
            mTvJobTitle?.visibility = View.GONE
        }
        if (!StringUtils.isEmpty(message.content.mShareUserSignature)) {
            mTvSignature?.text = message.content.mShareUserSignature
            mTvSignature?.visibility = View.VISIBLE
        } else {
            mTvSignature?.visibility = View.GONE
        }
        mSourceView?.refreshSourceFlag(R.string.personal_card, R.mipmap.icon_business_card_gray)
    }


    /**
     * A null or empty id shows the default avatar directly and skips the loader. Otherwise the
     * default avatar covers empty URI and failure, and also loading when the id differs from the
     * previous one.
     */
    private fun setCardAvatarByAvaId(view: ImageView, resId: String?) {
        val needResetView = isViewNeedReset(resId)
        // Stored only after isViewNeedReset has compared against the old value; swapping these two
        // lines would make every call compare an id with itself.
        mCoverAvatar = resId
        //如果头像id为空则直接显示默认头像
        if (StringUtils.isEmpty(mCoverAvatar)) {
            ImageCacheHelper.setImageResource(view, R.mipmap.w6s_skin_img_icon_user_default)
            return
        }
        ImageCacheHelper.displayImageByMediaId(resId, view, getRectOptions(R.mipmap.w6s_skin_img_icon_user_default,  if(needResetView) R.mipmap.w6s_skin_img_icon_user_default else -1))
    }

    private fun isViewNeedReset(resId: String?): Boolean {
        // For example, previous "a" and new "a" gives false, so no loading placeholder. Previous
        // "a" and new "b", or no previous id, gives true.
        return mCoverAvatar == null || mCoverAvatar != resId
    }

    /**
     * A value of -1 means none for either resource id. Both caches are on. A loading id of -1 sets
     * a null loading image, and a default id of -1 would leave the empty-URI and failure images
     * unset. The builder then goes through ImageCacheHelper.buildRadiusConsiderMultiBehavior, so
     * whatever that adds is part of the returned options.
     */
    private fun getRectOptions(defaultResId: Int, loadingResId: Int): DisplayImageOptions {
        val displayImageOptionsBuilder = DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true)
        if (-1 != loadingResId) {
            displayImageOptionsBuilder.showImageOnLoading(loadingResId)
        } else {
            displayImageOptionsBuilder.showImageOnLoading(null)
        }
        if (-1 != defaultResId) {
            displayImageOptionsBuilder.showImageForEmptyUri(defaultResId)
                    .showImageOnFail(defaultResId)
        }
        ImageCacheHelper.buildRadiusConsiderMultiBehavior(displayImageOptionsBuilder)
        return displayImageOptionsBuilder.build()
    }


}
