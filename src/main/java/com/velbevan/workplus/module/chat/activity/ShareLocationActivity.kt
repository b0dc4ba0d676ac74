/*
 * Hosts ShareLocationFragment under a full-screen transparent status bar; getIntent adds no extras
 * and createFragment sets no arguments.
 */
package com.velbevan.workplus.module.chat.activity

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment

import com.velbevan.workplus.module.chat.fragment.ShareLocationFragment
import com.selnotro.atwork.infrastructure.utils.statusbar.StatusBarUtil
import com.selnotro.atwork.support.SingleFragmentActivity

class ShareLocationActivity : SingleFragmentActivity() {


    private var shareLocationFragment: Fragment? = null



    override fun changeStatusBar() {
        StatusBarUtil.setFullScreenTransparent(this)
    }

    override fun createFragment(): Fragment {
        // Keeps a reference to the fragment it returns, replaced on every call.
        shareLocationFragment = ShareLocationFragment()
        return shareLocationFragment!!
    }


    companion object {

        fun getIntent(activity: Activity): Intent {
            val intent = Intent(activity, ShareLocationActivity::class.java)
            return intent
        }
    }
}
