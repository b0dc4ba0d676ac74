/*
 * Router-registered activity that hosts a MeetGroupVoipFragment in BaseFragmentActivity's single
 * container, passing intent extras as its arguments.
 */
package com.velbevan.meet.activity

import androidx.fragment.app.Fragment

import com.velbevan.meet.fragment.MeetGroupVoipFragment
import com.xiaojinzi.component.anno.RouterAnno

@RouterAnno(path = "ROUTE_MEET_INITIATE_WP_MEET")
class MeetGroupVoipActivity : BaseFragmentActivity() {

    override fun createFragment(): Fragment {
        return MeetGroupVoipFragment()
    }
}
