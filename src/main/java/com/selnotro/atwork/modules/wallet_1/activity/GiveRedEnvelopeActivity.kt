/*
 * Hosts the screen for giving a red envelope. It reads the SourceInfo that getIntent puts under
 * "DATA_SOURCE_INFO" and picks a fragment by source type: a group (discussion) fragment or a
 * one-to-one user fragment. Its status bar uses the skin's main background colour.
 */
package com.selnotro.atwork.modules.wallet_1.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.velbevan.workplus.ui.component.statusbar.WorkplusStatusBarHelper
import com.selnotro.atwork.infrastructure.model.SourceInfo
import com.selnotro.atwork.infrastructure.model.SourceType
import com.selnotro.atwork.modules.wallet_1.fragment.GiveRedEnvelopeP2NFragment
import com.selnotro.atwork.modules.wallet_1.fragment.GiveRedEnvelopeP2PFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class GiveRedEnvelopeActivity : SingleFragmentActivity() {

    private var sourceInfo: SourceInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // sourceInfo is set before super.onCreate runs, so any createFragment call made from
        // within it sees the value; it is null when the intent has no extras.
        sourceInfo = intent.extras?.getParcelable("DATA_SOURCE_INFO")
        super.onCreate(savedInstanceState)
    }

    override fun createFragment(): Fragment {
        // A null sourceInfo or any type other than DISCUSSION or USER falls to a blank Fragment,
        // so the screen shows nothing.
        return when (sourceInfo?.mSourceType) {
            SourceType.DISCUSSION -> {
                GiveRedEnvelopeP2NFragment()
            }
            SourceType.USER -> {
                GiveRedEnvelopeP2PFragment()
            } else -> {
                Fragment()
            }
        }
    }

    override fun changeStatusBar() {
        WorkplusStatusBarHelper.setCommonStatusBar(this, SkinThemeResource.getColor(this, R.color.skin_main_background))
    }

    companion object {
        /**
         * The extra key must match the one read in onCreate, or sourceInfo stays null.
         */
        fun getIntent(context: Context, sourceInfo: SourceInfo): Intent {
            return Intent(context, GiveRedEnvelopeActivity::class.java)
                    .putExtra("DATA_SOURCE_INFO", sourceInfo)
        }
    }

}
