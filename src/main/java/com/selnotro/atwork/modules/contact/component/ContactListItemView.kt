/*
 * Inflates a shared row layout into itself and exposes its views so adapters can fill them. Select
 * mode is a switch held in the view. setSelectedMode must run before refreshSessionView or
 * refreshSelectStatus, since the mark is only shown and updated while the mode is on.
 */
package com.selnotro.atwork.modules.contact.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.utils.ImageCacheHelper
import com.w6s.ctxApp

/**
 * One contact row: avatar, name, an optional info line and, in select mode, a check mark.
 */
class ContactListItemView(context: Context) : LinearLayout(context) {

    val avatarView: ImageView
    val titleView: TextView
    /**
     * Nullable, so every use goes through a safe call, and a layout without tv_info leaves the
     * info line out.
     */
    val infoView: TextView?
    val selectView: ImageView

    private var selectedMode = false

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.item_contact_common_list, this, true)
        avatarView = root.findViewById(R.id.iv_avatar)
        titleView = root.findViewById(R.id.tv_title)
        infoView = root.findViewById(R.id.tv_info)
        selectView = root.findViewById(R.id.iv_select)
        infoView?.visibility = View.GONE
        selectView.visibility = View.GONE
    }

    fun setSelectedMode(selectedMode: Boolean) {
        this.selectedMode = selectedMode
        selectView.visibility = if (selectedMode) View.VISIBLE else View.GONE
    }

    fun refreshSessionView(item: ShowListItem) {
        titleView.text = item.getTitleI18n(ctxApp)
        ImageCacheHelper.displayImageByMediaId(item.avatar, avatarView, ImageCacheHelper.getRectOptions(R.mipmap.w6s_skin_img_icon_user_default))
        // A row filled this way is never drawn as disabled. A disabled mark needs a further
        // refreshSelectStatus call afterwards.
        refreshSelectStatus(item.isSelect, false)
    }

    /**
     * disabled shows the mark of a contact that can't be changed (already chosen elsewhere).
     */
    fun refreshSelectStatus(selected: Boolean, disabled: Boolean) {
        // Outside select mode the mark stays hidden and its image is left untouched.
        if (!selectedMode) {
            return
        }
        selectView.setImageResource(
            when {
                disabled -> R.mipmap.w6s_skin_img_icon_selected_disable
                selected -> R.mipmap.w6s_skin_img_icon_selected
                else -> R.mipmap.w6s_skin_img_icon_unselected
            }
        )
    }

    fun showInfo(info: String?) {
        // Both null and empty hide the line. The text is still reset, so a reused row drops its
        // old info.
        infoView?.visibility = if (info.isNullOrEmpty()) View.GONE else View.VISIBLE
        infoView?.text = info ?: ""
    }
}
