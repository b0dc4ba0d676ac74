/*
 * Hosts BingUrgeFragment. startActivity builds the intent with the bing id under DATA_BING_ROOM_ID
 * and starts it from the caller's context without extra flags.
 */
package com.selnotro.atwork.modules.bing.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.bing.fragment.BingUrgeFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class BingUrgeActivity: SingleFragmentActivity() {


    override fun createFragment(): Fragment {
        return BingUrgeFragment()
    }

    companion object {

        fun startActivity(context: Context, bingId: String) {
            Intent(context, BingUrgeActivity::class.java).run {
                // No NEW_TASK flag is set, so the caller should pass a context that can start
                // activities without it, such as an Activity.
                putExtra("DATA_BING_ROOM_ID", bingId)
                context.startActivity(this)
            }
        }
    }

}
