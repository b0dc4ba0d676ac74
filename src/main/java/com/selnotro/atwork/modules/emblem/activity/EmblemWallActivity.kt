/*
 * Opens the emblem wall screen. createFragment returns a new EmblemWallFragment, changeStatusBar
 * adds a full-screen skin status bar on top of the base setup, and the companion starter launches
 * the screen with no extras.
 */
package com.selnotro.atwork.modules.emblem.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.velbevan.workplus.ui.component.skin.SkinWorkplusStatusBarHelper
import com.selnotro.atwork.modules.emblem.fragment.EmblemWallFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class EmblemWallActivity : SingleFragmentActivity() {


    override fun createFragment(): Fragment {
       return EmblemWallFragment()
    }

    override fun changeStatusBar() {
        super.changeStatusBar()
        // This runs after super, so its setting is applied on top of whatever the base class
        // changed.
        SkinWorkplusStatusBarHelper.setCommonFullScreenStatusBar(this)
    }


    companion object {

        fun startActivity(context: Context) {

            context.startActivity(Intent(context, EmblemWallActivity::class.java))
        }
    }


}
