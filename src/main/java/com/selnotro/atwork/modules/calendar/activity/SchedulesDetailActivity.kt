/*
 * Hosts SchedulesDetailFragment in a SingleFragmentActivity, and the fragment reads the schedule's
 * extras from this activity's intent.
 */
package com.selnotro.atwork.modules.calendar.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.calendar.fragment.SchedulesDetailFragment
import com.selnotro.atwork.support.SingleFragmentActivity

/**
 * 日程详情; the fragment reads its extras from this activity's intent.
 */
class SchedulesDetailActivity : SingleFragmentActivity() {

    companion object {

        @JvmStatic
        fun getIntent(context: Context): Intent {
            // Returns a bare intent. The caller puts in any extras the fragment reads before
            // starting it.
            return Intent(context, SchedulesDetailActivity::class.java)
        }
    }

    override fun createFragment(): Fragment {
        return SchedulesDetailFragment()
    }
}
