package com.selnotro.atwork.modules.vpn.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.vpn.fragment.VpnListFragment
import com.selnotro.atwork.support.SingleFragmentActivity

/**
 * The VPN list of the organisation (pick one, edit its setting), opened from the "me" tab.
 */
class VpnListActivity : SingleFragmentActivity() {

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent {
            return Intent(context, VpnListActivity::class.java)
        }
    }

    override fun createFragment(): Fragment {
        return VpnListFragment()
    }
}
