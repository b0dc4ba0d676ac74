/*
 * Shows BingPopupFragment full screen with a transparent status bar. startActivity opens it with
 * the bing id under DATA_BING_ROOM_ID and a push animation.
 */
package com.selnotro.atwork.modules.bing.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.infrastructure.utils.statusbar.StatusBarUtil
import com.selnotro.atwork.modules.bing.fragment.BingPopupFragment
import com.selnotro.atwork.support.SingleFragmentActivity
import com.selnotro.atwork.utils.animation.startActivityByPushAnimation

class BingPopupActivity: SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return BingPopupFragment()
    }

    /**
     * Replaces the base status bar handling so the popup draws beneath a transparent status bar.
     */
    override fun changeStatusBar() {
        StatusBarUtil.setFullScreenTransparent(this)
    }

    companion object {

        fun startActivity(context: Context, bingId: String) {
            val intent = Intent(context, BingPopupActivity::class.java)
            intent.putExtra("DATA_BING_ROOM_ID", bingId)
            // NEW_TASK allows launching from a non-activity context; unlike the detail screen, no
            // CLEAR_TOP is set.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivityByPushAnimation(intent)
        }

    }
}
