/*
 * Hosts BingDetailFragmentV2 in a single-fragment activity and reports that fragment's root height
 * to the base class. startActivity passes the bing id under DATA_BING_ROOM_ID.
 */
package com.selnotro.atwork.modules.bing.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.bing.fragment.BingDetailFragmentV2
import com.selnotro.atwork.support.SingleFragmentActivity

class BingDetailActivityV2: SingleFragmentActivity() {
    /**
     * Assigned only in createFragment, so calling getRootHeight before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bingDetailFragmentV2: BingDetailFragmentV2



    override fun createFragment(): Fragment {
        bingDetailFragmentV2 = BingDetailFragmentV2()
        return bingDetailFragmentV2
    }

    override fun getRootHeight(): Int {
        return bingDetailFragmentV2.rootHeight
    }

    companion object {

        fun startActivity(context: Context, bingId: String) {
            val intent = Intent(context, BingDetailActivityV2::class.java)
            intent.putExtra("DATA_BING_ROOM_ID", bingId)
            // NEW_TASK allows starting from a non-activity context, and CLEAR_TOP clears any
            // activities above an existing instance in the task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        }
    }



}
