/*
 * Launches the live-playback screen: startActivity puts a TCVideoInfo under the "videoInfo" extra
 * and opens this activity, which keeps the display awake while it is shown.
 */
package com.velbevan.workplus.module.live

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager

import androidx.fragment.app.Fragment

import com.selnotro.atwork.infrastructure.model.live.TCVideoInfo
import com.selnotro.atwork.support.SingleFragmentActivity

class LivePlayActivity : SingleFragmentActivity() {
    companion object {
        fun startActivity(context: Context, videoInfo: TCVideoInfo) {
            val intent = Intent()
            intent.setClass(context, LivePlayActivity::class.java)
            // the live presenter plug-in reads the room from the intent
            intent.putExtra("videoInfo", videoInfo)
            context.startActivity(intent)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the same flag as both value and mask sets only FLAG_KEEP_SCREEN_ON and leaves
        // the window's other flags as they were.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
    }

    /**
     * Returning null means this activity hands no fragment of its own to the base class.
     */
    override fun createFragment(): Fragment? {
        return null
    }

    override fun onDestroy() {
// 不为空时，才执行生命周期回调。 避免 fragment 没有初始化情况
        getFragment()?.onDestroy()
        super.onDestroy()
    }
}
