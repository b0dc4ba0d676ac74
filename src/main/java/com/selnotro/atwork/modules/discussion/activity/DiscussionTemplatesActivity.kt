/*
 * Hosts the discussion templates list as one fragment; its companion starts it with a plain intent
 * carrying no extras.
 */
package com.selnotro.atwork.modules.discussion.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.infrastructure.utils.Logger
import com.selnotro.atwork.modules.discussion.fragment.DiscussionTemplatesFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class DiscussionTemplatesActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return DiscussionTemplatesFragment()
    }

    companion object {
        fun startActivity(context: Context) {
            Logger.e("hello", "hello3")
            // No new-task flag is set, so the context must be able to start activities itself,
            // such as an Activity.
            context.startActivity(Intent(context, DiscussionTemplatesActivity::class.java))
        }
    }
}
