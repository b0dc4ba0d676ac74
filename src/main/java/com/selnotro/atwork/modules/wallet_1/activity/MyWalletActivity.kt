/*
 * Hosts the wallet screen through a single MyWalletFragment. It is tagged with the WALLET
 * biometric protection item type and uses a full-screen, transparent status bar.
 */
package com.selnotro.atwork.modules.wallet_1.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.velbevan.workplus.ui.component.statusbar.WorkplusStatusBarHelper
import com.selnotro.atwork.infrastructure.model.biometricAuthentication.BiometricAuthenticationProtectItemType
import com.selnotro.atwork.modules.wallet_1.fragment.MyWalletFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class MyWalletActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return MyWalletFragment()
    }


    /**
     * Gives the WALLET item type as this screen's biometric protection tag.
     */
    override fun getBiometricAuthenticationProtectItemTag(): BiometricAuthenticationProtectItemType {
        return BiometricAuthenticationProtectItemType.WALLET
    }

    override fun changeStatusBar() {
        /** 透明导航栏  */
        WorkplusStatusBarHelper.setCommonFullScreenStatusBar(this, false)
    }

    companion object {

        @JvmStatic
        fun getIntent(context: Context): Intent {
            return Intent(context, MyWalletActivity::class.java)
        }
    }


}
