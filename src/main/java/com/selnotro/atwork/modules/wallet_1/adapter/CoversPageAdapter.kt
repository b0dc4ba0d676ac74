/*
 * Shows red envelope covers as swipeable pages. setData stores the list and refreshes the pager,
 * instantiateItem inflates one page per position and fills it through bindViewData, and
 * destroyItem removes that page again. Each page pairs the cover picture and name from the data
 * with the logged-in user's display name and avatar. The returned page is the inflated view
 * itself, so isViewFromObject compares by identity.
 */
package com.selnotro.atwork.modules.wallet_1.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.api.sdk.wallet_1.responseJson.TransactionCoversCover
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.utils.ImageCacheHelper

class CoversPageAdapter : PagerAdapter() {
    /**
     * setData keeps this in step with mData, and both become 0 when null is passed.
     */
    private var mItemCount = 0
    private var mData: List<TransactionCoversCover> = mutableListOf()

    fun setData(data: List<TransactionCoversCover>?) {
        this.mData = data.orEmpty()
        mItemCount = data?.size ?: 0
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return mItemCount
    }

    /**
     * The page is inflated with no parent and then added to the container by hand. The returned
     * view is the key later handed to destroyItem and isViewFromObject.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView = LayoutInflater.from(container.context).inflate(
            R.layout.item_red_envelope_cover_for_vp_layout,
            null
        )
        bindViewData(itemView, position)
        container.addView(itemView)
        return itemView
    }

    private fun bindViewData(view: View, position: Int) {
        val context = view.context
        val coverImage = view.findViewById<ImageView>(R.id.iv_red_envelope_cover)
        val coverName = view.findViewById<TextView>(R.id.tv_red_envelope_cover_name)
        val userImage = view.findViewById<ImageView>(R.id.iv_red_envelope_user_head)
        val userName = view.findViewById<TextView>(R.id.tv_red_envelope_user_name)

        // Assumes position is below getCount, which setData ties to the list size.
        val coverInfo = mData[position]

        val pictureId = coverInfo.getCover()
        // The cover is loaded by media id with disk caching but no memory caching. With no id, the
        // bundled default cover is shown instead.
        if (pictureId != null && coverImage != null) {
            ImageCacheHelper.displayImageByMediaId(
                pictureId,
                coverImage,
                ImageCacheHelper.getDefaultImageOptions(
                    isCacheInMemory = false,
                    isCacheOnDisk = true,
                    isRound = false
                )
            )
        } else {
            coverImage?.setImageResource(R.mipmap.red_envelope_cover)
        }

        coverInfo.name?.let { name ->
            coverName?.text = name
        }

        // The sender line uses the current login user, not the cover data, so every page shows the
        // same name and avatar.
        val senderName = LoginUserInfo.getInstance().getLoginUserBasic(context).showName
        senderName?.let {
            val name = context.getString(R.string.red_envelope_with_sender)
            userName?.text = String.format(name, senderName)
        }

        val myAvatar = LoginUserInfo.getInstance().getLoginUserAvatar(context)
        if (myAvatar != null && userImage != null) {
            ImageCacheHelper.displayImageByMediaId(
                myAvatar,
                userImage,
                ImageCacheHelper.getMyAccountAvatarOptions()
            )
        }
    }


    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }
}
