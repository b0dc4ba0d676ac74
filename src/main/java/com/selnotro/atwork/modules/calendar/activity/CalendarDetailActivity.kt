/*
 * Hosts CalendarDetailFragment in a SingleFragmentActivity, and the fragment reads its extras from
 * this activity's intent.
 */
package com.selnotro.atwork.modules.calendar.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.calendar.fragment.CalendarDetailFragment
import com.selnotro.atwork.support.SingleFragmentActivity

/**
 * 日历详情(名称、颜色、共享); the fragment reads its extras from this activity's intent.
 */
class CalendarDetailActivity : SingleFragmentActivity() {

    companion object {

        @JvmStatic
        fun getIntent(context: Context): Intent {
            // Returns a bare intent. The caller adds the calendar's extras before starting the
            // activity.
            return Intent(context, CalendarDetailActivity::class.java)
        }
    }

    override fun createFragment(): Fragment {
        return CalendarDetailFragment()
    }
}
