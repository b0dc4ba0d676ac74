/*
 * Hosts CalendarFragment in a SingleFragmentActivity, and the fragment reads what it needs from
 * this activity's intent.
 */
package com.selnotro.atwork.modules.calendar.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.calendar.fragment.CalendarFragment
import com.selnotro.atwork.support.SingleFragmentActivity

/**
 * 日历(按月/日查看日程); the fragment reads its extras from this activity's intent.
 */
class CalendarActivity : SingleFragmentActivity() {

    companion object {

        @JvmStatic
        fun getIntent(context: Context): Intent {
            // Returns a bare intent. The caller puts in any extras the fragment reads before
            // starting it.
            return Intent(context, CalendarActivity::class.java)
        }
    }

    override fun createFragment(): Fragment {
        return CalendarFragment()
    }
}
