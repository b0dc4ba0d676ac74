/*
 * Hosts SearchChatContentFragment for one chat session. The launching intent's extras, including
 * the INTENT_SESSION_ID set by startActivity, become the fragment's arguments. The status bar is
 * tinted with the skin theme's common background colour.
 */
package com.selnotro.atwork.modules.chat.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.velbevan.workplus.ui.component.statusbar.WorkplusStatusBarHelper
import com.selnotro.atwork.modules.chat.fragment.SearchChatContentFragment
import com.selnotro.atwork.support.SingleFragmentActivity
import com.w6s.ctxApp

class SearchChatContentActivity: SingleFragmentActivity() {

    private var bundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The extras are captured before super.onCreate so that they are available if
        // createFragment is called from inside it.
        this.bundle = intent.extras
        super.onCreate(savedInstanceState)
    }

    override fun createFragment(): Fragment {
        return SearchChatContentFragment().apply {
            arguments = this@SearchChatContentActivity.bundle
        }
    }

    /**
     * 修改状态栏颜色
     */
    override fun changeStatusBar() {
        // The colour is read from the current skin theme through the application context each time
        // the status bar is changed.
        WorkplusStatusBarHelper.setCommonStatusBar(
            this,
            SkinThemeResource.getColor(ctxApp, R.color.skin_common_background0)
        )
    }

    companion object {
        /**
         * No new-task flag is added, so the context passed in should be an Activity for
         * startActivity to succeed.
         */
        fun startActivity(context: Context, sessionId: String) {
            val bundle = Bundle().apply {
                putString("INTENT_SESSION_ID", sessionId)
            }
            Intent(context, SearchChatContentActivity::class.java).apply {
                putExtras(bundle)
            }.run {
                context.startActivity(this)
            }
        }
    }
}
