package com.selnotro.atwork.modules.contact.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.infrastructure.model.SourceContext
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.modules.contact.fragment.PersonalInfoFragment
import com.selnotro.atwork.support.SingleFragmentActivity

/**
 * A user's profile: name, avatar, positions in each organization, phone and email, with actions
 * to chat and to set a remark.
 */
open class PersonalInfoActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return PersonalInfoFragment()
    }

    companion object {
        const val DATA_USER = "DATA_USER"
        const val DATA_SOURCE_CONTEXT = "DATA_SOURCE_CONTEXT"

        @JvmStatic
        fun getIntent(context: Context, user: User): Intent = getIntent(context, null, user)

        /**
         * sourceContext tells where the profile was opened from (e.g. a discussion), if anywhere.
         */
        @JvmStatic
        fun getIntent(context: Context, sourceContext: SourceContext?, user: User): Intent {
            return Intent(context, PersonalInfoActivity::class.java).apply {
                putExtra(DATA_USER, user as android.os.Parcelable)
                sourceContext?.let { putExtra(DATA_SOURCE_CONTEXT, it) }
            }
        }
    }
}
