/*
 * Hosts BingReadUnreadFragmentV2 and forwards activity results to it, so results delivered to the
 * activity still reach the fragment. startActivity passes the bing id under DATA_BING_ROOM_ID.
 */
package com.selnotro.atwork.modules.bing.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.bing.fragment.BingReadUnreadFragmentV2
import com.selnotro.atwork.support.SingleFragmentActivity

class BingReadUnreadActivityV2: SingleFragmentActivity() {

    /**
     * Set in createFragment, which has to run before any forwarded result, or the forwarding call
     * throws.
     */
    lateinit var fragment: BingReadUnreadFragmentV2

    override fun createFragment(): Fragment {
        fragment = BingReadUnreadFragmentV2()
        return fragment
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The fragment receives every result, whatever the request code.
        fragment.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        fun startActivity(context: Context, bingId: String) {
            val intent = Intent(context, BingReadUnreadActivityV2::class.java)
            intent.putExtra("DATA_BING_ROOM_ID", bingId)
            context.startActivity(intent)
        }
    }
}
