package com.selnotro.atwork.modules.robot.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.robot.fragment.RobotSwitchFragment
import com.selnotro.atwork.support.SingleFragmentActivity

/**
 * The robot's settings: on or off, and whether a shake or a tap calls it.
 */
class RobotSwitchActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment = RobotSwitchFragment()

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, RobotSwitchActivity::class.java)
    }
}
