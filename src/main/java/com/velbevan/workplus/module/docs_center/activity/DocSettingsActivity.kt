package com.velbevan.workplus.module.docs_center.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.support.SingleFragmentActivity
import com.prirator.ui.setting.DocSettingsFragment

/**
 * The documents centre's settings screen, opened from the "setting" item of the centre's more menu.
 */
class DocSettingsActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment = DocSettingsFragment()

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, DocSettingsActivity::class.java))
        }
    }
}
