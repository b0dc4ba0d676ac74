/*
 * Hosts the red envelope cover picker in a RedEnvelopeCoversFragment and creates a
 * RedEnvelopeCoverViewModel scoped to this activity. Fragments open it with requestCover, which
 * starts it for a result under request code 111. Its status bar uses the skin's main background
 * colour.
 */
package com.selnotro.atwork.modules.wallet_1.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.velbevan.workplus.ui.component.statusbar.WorkplusStatusBarHelper
import com.selnotro.atwork.modules.wallet_1.data.RedEnvelopeCoverViewModel
import com.selnotro.atwork.modules.wallet_1.fragment.RedEnvelopeCoversFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class RedEnvelopeCoversActivity : SingleFragmentActivity() {

    private var coverViewModel: RedEnvelopeCoverViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is created after super.onCreate, and ViewModelProvider(this) returns the
        // same instance to anything that asks with this activity as owner.
        initViewModel()
    }

    private fun initViewModel() {
        coverViewModel = ViewModelProvider(this).get(RedEnvelopeCoverViewModel::class.java)
    }

    override fun createFragment(): Fragment {
        return RedEnvelopeCoversFragment()
    }

    override fun changeStatusBar() {
        WorkplusStatusBarHelper.setCommonStatusBar(this, SkinThemeResource.getColor(this, R.color.skin_main_background))
    }

    companion object {

        fun requestCover(fragment: Fragment) {
            // The caller's onActivityResult must match request code 111; requireContext throws
            // IllegalStateException if the fragment is not attached.
            fragment.startActivityForResult(Intent(fragment.requireContext(), RedEnvelopeCoversActivity::class.java), 111)
        }
    }
}
