/*
 * Hosts the Zoom instant-meeting invite screen. The base activity takes its single fragment from
 * createFragment, and getIntent builds the launch intent.
 */
package com.selnotro.atwork.modules.meeting.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.meeting.fragment.ZoomInstantMeetingInviteFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class ZoomInstantMeetingInviteActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return ZoomInstantMeetingInviteFragment()
    }

    companion object {

        @JvmStatic
        fun getIntent(context: Context): Intent {
            return Intent(context, ZoomInstantMeetingInviteActivity::class.java)
        }
    }
}
