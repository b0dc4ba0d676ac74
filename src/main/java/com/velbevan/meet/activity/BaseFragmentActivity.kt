/*
 * Base for activities that host a single fragment. onCreate applies the common status bar, sets a
 * layout with a fragment container, then ensures the container holds a fragment. Subclasses supply
 * it through createFragment, which runs only when none was restored, and the intent extras become
 * its arguments.
 */
package com.velbevan.meet.activity

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.velbevan.meet.R
import com.velbevan.workplus.ui.component.statusbar.WorkplusStatusBarHelper
import com.selnotro.atwork.infrastructure.utils.ScreenUtils

abstract class BaseFragmentActivity : FragmentActivity() {

    private var mFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCommonStatusBar(this)
        setContentView(R.layout.activity_fragment)
        initFragment()
    }

    protected abstract fun createFragment(): Fragment

    private fun initFragment() {
        val fm = supportFragmentManager
        // After a configuration change the fragment manager restores the previous fragment, so
        // this lookup prevents adding a second one.
        mFragment = fm.findFragmentById(R.id.fragmentContainer)
        if (mFragment == null) {
            // No fragment restored yet: create one and hand it the intent extras.
            mFragment = createFragment()
            initBundleData()
            val transaction = fm.beginTransaction()
            val add = transaction.add(R.id.fragmentContainer, mFragment!!)
            add.commit()
        }
    }

    private fun initBundleData() {
        val bundle = this.intent.extras
        if (bundle != null) {
            // Arguments already set inside createFragment are kept; extras are applied only when
            // there are none.
            if(mFragment?.arguments == null) {
                mFragment?.arguments = bundle
            }
        }
    }

    fun setCommonStatusBar(activity: Activity) {
        WorkplusStatusBarHelper.setCommonStatusBar(activity)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ScreenUtils.hideInput(this)
            finish()
            // Returning false after finish reports the back key as not handled.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }
}
