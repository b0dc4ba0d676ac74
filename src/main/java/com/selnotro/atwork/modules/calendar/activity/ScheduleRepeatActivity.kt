/*
 * Hosts ScheduleRepeatFragment in a SingleFragmentActivity, and the fragment reads the repeat
 * rule's extras from this activity's intent.
 */
package com.selnotro.atwork.modules.calendar.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.calendar.fragment.ScheduleRepeatFragment
import com.selnotro.atwork.support.SingleFragmentActivity

/**
 * 日程重复规则; the fragment reads its extras from this activity's intent.
 */
class ScheduleRepeatActivity : SingleFragmentActivity() {

    companion object {

        @JvmStatic
        fun getIntent(context: Context): Intent {
            // Returns a bare intent. The caller puts in any extras the fragment reads before
            // starting it.
            return Intent(context, ScheduleRepeatActivity::class.java)
        }
    }

    override fun createFragment(): Fragment {
        return ScheduleRepeatFragment()
    }
}
