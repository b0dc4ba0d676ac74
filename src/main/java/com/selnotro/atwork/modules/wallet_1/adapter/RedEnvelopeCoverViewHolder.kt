/*
 * Binds one red envelope cover row. The constructor looks up the four child views once, and
 * bindHolder fills them with the cover picture and name plus the logged-in user's formatted
 * display name and avatar. createHolder inflates the row against the parent without attaching it,
 * as RecyclerView requires.
 */
package com.selnotro.atwork.modules.wallet_1.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.api.sdk.wallet_1.responseJson.TransactionCoversCover
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.utils.ImageCacheHelper

class RedEnvelopeCoverViewHolder(itemView: View) : BaseViewHolder(itemView) {

    /**
     * Any of these lookups may be null when the layout lacks the id, so every use below goes
     * through a null check.
     */
    private val context = itemView.context
    private val coverImage = itemView.findViewById<ImageView>(R.id.iv_red_envelope_cover)
    private val coverName = itemView.findViewById<TextView>(R.id.tv_red_envelope_cover_name)
    private val userImage = itemView.findViewById<ImageView>(R.id.iv_red_envelope_user_head)
    private val userName = itemView.findViewById<TextView>(R.id.tv_red_envelope_user_name)

    fun bindHolder(coverInfo: TransactionCoversCover) {
        // The let block yields Unit whenever a cover id exists. As a result the elvis default
        // image runs only when getCover returns null, not when coverImage is missing.
        coverInfo.getCover()?.let { pictureId ->
            if (coverImage != null) {
                ImageCacheHelper.displayImageByMediaId(
                    pictureId,
                    coverImage,
                    ImageCacheHelper.getDefaultImageOptions(
                        isCacheInMemory = false,
                        isCacheOnDisk = true,
                        isRound = false
                    )
                )
            }
        } ?: coverImage?.setImageResource(R.mipmap.red_envelope_cover)

        coverInfo.name?.let { name ->
            coverName?.text = name
        }

        // The name and avatar come from the login user rather than the item, so they are the same
        // on every row.
        LoginUserInfo.getInstance().getLoginUserBasic(context).showName?.let { showName ->
            val name = context.getString(R.string.red_envelope_with_sender)
            userName?.text = String.format(name, showName)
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

    companion object {
        fun createHolder(parent: ViewGroup): RedEnvelopeCoverViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.item_red_envelope_cover_for_recyclerview_layout, parent, false
            )
            return RedEnvelopeCoverViewHolder(itemView)
        }
    }
}
