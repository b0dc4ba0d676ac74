/*
 * Renders one already-selected contact as a row with an avatar, a title and a remove control.
 * showContactData is the only entry point. It picks the avatar source from the contact's type and
 * status, then overrides avatar and name for the file-transfer user. Last, it shows the remove
 * control only when a listener is supplied.
 */
package com.velbevan.workplus.module.contact.component

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.widget.RelativeLayout
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.module.contact.inter.OnSelectedContactRemoveListener
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.ComponentCheckSelectContactItemBinding
import com.selnotro.atwork.infrastructure.model.Employee
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.utils.AvatarHelper
import com.selnotro.atwork.utils.ImageCacheHelper

/**
 * 已选员工item
 */
class CheckSelectedContactItemView(context: Context) : RelativeLayout(context) {


    private val binding: ComponentCheckSelectContactItemBinding = inflate(ComponentCheckSelectContactItemBinding::inflate)

    fun showContactData(contact: ShowListItem, listener: OnSelectedContactRemoveListener?) {

        // Contacts that are neither User nor Employee always take the normal avatar path. Users
        // and employees take it only when User.isInitialized accepts their status; otherwise they
        // get the not-initialized placeholder.
        if ((contact !is User && contact !is Employee) || User.isInitialized(contact.status)) {
            if(!StringUtils.isEmpty(contact.avatar)) {
                AvatarHelper.setUserAvatarByAvaId(contact.avatar, binding.ivContactAvatar, true, true)
            }else {
                AvatarHelper.setUserAvatarById(binding.ivContactAvatar, contact.id, contact.domainId, true, true)
            }

            // This runs after the avatar-id or user-id lookup, so for a Session the session avatar
            // replaces whatever was just set.
            if (contact is Session) {
                AvatarHelper.setSessionAvatarById(binding.ivContactAvatar, contact, true, true)
            }
        } else {
            // A reset ColorMatrix is the identity, so this filter leaves the placeholder's colours
            // unchanged.
            val filter = ColorMatrix().run {
                reset()
                ColorMatrixColorFilter(this)
            }
            binding.ivContactAvatar.colorFilter = filter

            ImageCacheHelper.setImageResource(binding.ivContactAvatar, R.mipmap.w6s_skin_img_icon_user_not_initialized)
        }

        binding.tvContactName.text = contact.title

        if (contact is User) {

            // This must follow the avatar and title steps above, since it overwrites both for the
            // file-transfer user.
            if (contact.mFileTransfer) {
                ImageCacheHelper.setImageResource(binding.ivContactAvatar,  R.mipmap.w6s_skin_img_icon_chat_file_transfer)
                binding.tvContactName?.setText(R.string.file_transfer)
            }
        }


        with(binding) {
            // Without a listener there is nothing to notify, so the remove control is hidden; the
            // click handler below is still attached but does nothing.
            tvRemove.visibility = if(listener == null){
                View.GONE
            }else{
                View.VISIBLE
            }

            tvRemove.setOnClickListener {
                listener?.onRemove(contact)
            }
        }


    }


}
