package com.selnotro.atwork.modules.chat.component.chat.definition

import android.widget.ImageView
import android.widget.TextView

/** A shared business card: avatar, name, gender, job title and signature. */
interface IBusinessCardChatView : IChatView {
    fun coverView(): ImageView

    fun titleView(): TextView

    fun genderView(): ImageView

    fun jobTitleView(): TextView

    fun signatureView(): TextView?
}
