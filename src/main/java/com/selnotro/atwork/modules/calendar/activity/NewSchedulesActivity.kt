/*
 * Hosts NewSchedulesFragment in a SingleFragmentActivity, for a new schedule or for editing one,
 * as its extras say.
 */
package com.selnotro.atwork.modules.calendar.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.calendar.fragment.NewSchedulesFragment
import com.selnotro.atwork.support.SingleFragmentActivity

/**
 * 新建/编辑日程; the fragment reads its extras from this activity's intent.
 */
class NewSchedulesActivity : SingleFragmentActivity() {

    companion object {

        @JvmStatic
        fun getIntent(context: Context): Intent {
            // Returns a bare intent. The caller puts in any extras the fragment reads before
            // starting it.
            return Intent(context, NewSchedulesActivity::class.java)
        }
    }

    override fun createFragment(): Fragment {
        return NewSchedulesFragment()
    }
}
