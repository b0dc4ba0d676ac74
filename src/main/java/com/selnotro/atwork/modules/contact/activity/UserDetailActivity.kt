package com.selnotro.atwork.modules.contact.activity

import android.content.Context
import android.content.Intent

import com.selnotro.atwork.infrastructure.model.user.User

/**
 * The profile of a user opened from a task; the same page as PersonalInfoActivity.
 */
class UserDetailActivity : PersonalInfoActivity() {

    companion object {
        @JvmStatic
        fun getIntent(context: Context, user: User): Intent {
            return Intent(context, UserDetailActivity::class.java).putExtra(DATA_USER, user as android.os.Parcelable)
        }
    }
}
