/*
 * Hosts a LocationFragment inside a single-fragment activity and passes the launching intent's
 * extras to it as the fragment's arguments.
 */
package com.selnotro.atwork.modules.location.manager.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.location.manager.fragment.LocationFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class LocationActivity : SingleFragmentActivity() {
    private var bundle: Bundle? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun createFragment(): Fragment {
        // Extras may be null, in which case the fragment gets no arguments.
        bundle = intent.extras
        val fragment = LocationFragment()
        fragment.arguments = bundle
        return fragment
    }

    companion object {
        fun getIntent(context: Context): Intent {
            val mIntent = Intent(context, LocationActivity::class.java)
            return mIntent
        }
    }
}
