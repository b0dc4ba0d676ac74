/*
 * Opens a screen that hosts a single AppCustomSortFragment by overriding SingleFragmentActivity
 * hooks. Callers build the launching intent with getIntent, which may attach a list of app bundles
 * under an extra key. The activity also sets full-screen status bar styling and plays a slide exit
 * animation on back.
 */
package com.selnotro.atwork.modules.app.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.skin.SkinWorkplusStatusBarHelper
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.modules.app.fragment.AppCustomSortFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class AppListCustomSortActivity : SingleFragmentActivity(){

    companion object {

        /**
         * A null dataList adds no extra, so the receiving side must cope with the key being
         * absent.
         */
        fun getIntent(context: Context, dataList: List<AppBundles>?): Intent {


            val intent = Intent(context, AppListCustomSortActivity::class.java)

            dataList?.let {
                // The list is copied into an ArrayList because putParcelableArrayListExtra accepts
                // only ArrayList.
                intent.putParcelableArrayListExtra("DATA_CUSTOM_APP_LIST", ArrayList<AppBundles>(it))
            }

            return intent
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun createFragment(): Fragment {
        return AppCustomSortFragment()
    }

    override fun changeStatusBar() {
        SkinWorkplusStatusBarHelper.setCommonFullScreenStatusBar(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // Called after super.onBackPressed so this left-to-right slide replaces the default
        // transition for the closing activity.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right)
    }
}
