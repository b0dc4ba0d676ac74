/*
 * Opens the screen built from MyEmblemFragment. createFragment returns a new fragment on each
 * call, changeStatusBar colours the status bar from the current skin, and the companion starter
 * launches the screen without extras.
 */
package com.selnotro.atwork.modules.emblem.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.velbevan.workplus.ui.component.statusbar.WorkplusStatusBarHelper
import com.selnotro.atwork.modules.emblem.fragment.MyEmblemFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class MyEmblemActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return MyEmblemFragment()
    }

    override fun changeStatusBar() {
        super.changeStatusBar()
        // The colour is resolved through SkinThemeResource on each call, so it follows the skin
        // active at that moment, and it is applied after super has made its changes.
        WorkplusStatusBarHelper.setCommonStatusBar(this, SkinThemeResource.getColor(this, R.color.skin_surface_background1_normal))
    }

    companion object {

        fun startActivity(context: Context){
            context.startActivity(Intent(context, MyEmblemActivity::class.java))
        }
    }
}
