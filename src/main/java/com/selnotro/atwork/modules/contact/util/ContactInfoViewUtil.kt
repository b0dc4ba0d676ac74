package com.selnotro.atwork.modules.contact.util

import android.widget.ImageView
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.orgization.data.OrganizationResult
import com.selnotro.atwork.utils.ImageCacheHelper
import com.w6s.ctxApp

/**
 * Shows a contact (user, employee, federation user...) in an avatar and a title view.
 */
object ContactInfoViewUtil {

    /**
     * The title is the contact's name in the current language; with isDisplayExternal an external
     * contact (one whose info line names another organization) gets that info appended. Square
     * avatars are used in lists, round ones elsewhere.
     */
    @JvmStatic
    fun handleSetDisplayShowItemContactInfo(avatarView: ImageView?, titleView: TextView?, item: ShowListItem, isDisplayExternal: Boolean, isSquareImage: Boolean) {
        titleView?.let {
            val title = item.getTitleI18n(ctxApp)
            val info = item.info
            it.text = if (isDisplayExternal && !info.isNullOrEmpty() && info != title) "$title($info)" else title
        }

        avatarView?.let {
            val options = if (isSquareImage) {
                ImageCacheHelper.getRectOptions(R.mipmap.w6s_skin_img_icon_user_default)
            } else {
                ImageCacheHelper.getRoundOptionsConsiderMultiBehavior(R.mipmap.w6s_skin_img_icon_user_default)
            }
            ImageCacheHelper.displayImageByMediaId(item.avatar, it, options)
        }
    }

    /**
     * In scope selection an organization can always be unselected; it can be selected only while
     * it is not already among the selected contacts.
     */
    @JvmStatic
    fun canEmployeeTreeOrgSelect(org: OrganizationResult, selectedContacts: List<ShowListItem>): Boolean {
        if (org.selected) {
            return true
        }
        return selectedContacts.none { it.id == org.id }
    }
}
