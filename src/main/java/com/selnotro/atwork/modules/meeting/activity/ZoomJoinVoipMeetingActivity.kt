/*
 * Hosts the Zoom VoIP join screen in one fragment supplied by createFragment. getIntent returns
 * the explicit intent used to open it.
 */
package com.selnotro.atwork.modules.meeting.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.meeting.fragment.ZoomJoinVoipMeetingFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class ZoomJoinVoipMeetingActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return ZoomJoinVoipMeetingFragment()
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent {
            return Intent(context, ZoomJoinVoipMeetingActivity::class.java)
        }
    }
}
