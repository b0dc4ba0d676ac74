/*
 * Hosts VolumeSettingFragment with the intent extras as its arguments and keeps a reference to it
 * so that a back press reaches the fragment.
 */
package com.velbevan.workplus.module.docs_center.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.selnotro.atwork.support.SingleFragmentActivity
import com.prirator.ui.setting.VolumeSettingFragment

class DocVolumeSettingActivity: SingleFragmentActivity() {

    private var bundle:Bundle? = null
    private lateinit var fragment: VolumeSettingFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        this.bundle = this.intent.extras
        super.onCreate(savedInstanceState)
    }

    override fun createFragment(): Fragment {
        fragment = VolumeSettingFragment().apply {
            arguments = bundle
        }
        return fragment
    }

    override fun onBackPressed() {
        // The fragment runs its onBackPress first, then the default back handling runs; fragment
        // must already have been assigned by createFragment.
        fragment.onBackPress()
        super.onBackPressed()
    }



}
