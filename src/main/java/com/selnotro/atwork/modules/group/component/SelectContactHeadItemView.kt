package com.selnotro.atwork.modules.group.component

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.utils.ImageCacheHelper
import com.velbevan.workplus.nanxing.R

/** A picked contact in the picker's header strip: avatar and name. */
class SelectContactHeadItemView(context: Context) : LinearLayout(context) {

    /** Told when a picked contact is taken off the strip. */
    fun interface RemoveContactListener {
        fun removeContact(contact: ShowListItem)
    }

    private val ivAvatar = ImageView(context).apply { id = R.id.iv_avatar }
    private val tvName = TextView(context).apply { id = R.id.tv_name; textSize = 11f; maxLines = 1 }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        setPadding(8, 8, 8, 8)
        val size = (36 * resources.displayMetrics.density).toInt()
        addView(ivAvatar, LayoutParams(size, size))
        addView(tvName)
    }

    fun refreshView(contact: ShowListItem) {
        ImageCacheHelper.displayImageByMediaId(contact.avatar, ivAvatar, ImageCacheHelper.getMyAccountAvatarOptions())
        tvName.text = contact.title
    }
}
