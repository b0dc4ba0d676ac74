/*
 * Hosts FavoriteSearchDetailFragment with no arguments and forwards activity results to it. The
 * screen is tagged as biometric-protected favorite content.
 */
package com.velbevan.workplus.module.favorite.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.velbevan.workplus.module.favorite.fragment.FavoriteSearchDetailFragment
import com.selnotro.atwork.infrastructure.model.biometricAuthentication.BiometricAuthenticationProtectItemType
import com.selnotro.atwork.support.SingleFragmentActivity

class FavoriteSearchDetailActivity : SingleFragmentActivity() {

    /**
     * Kept from createFragment so onActivityResult can reach the fragment. It is null before then,
     * and in that case forwarding is skipped.
     */
    private var fragment: FavoriteSearchDetailFragment? = null

    companion object {

        fun getIntent(context: Context?): Intent {
            return Intent(context, FavoriteSearchDetailActivity::class.java)
        }

    }

    override fun createFragment(): Fragment {

        val f = FavoriteSearchDetailFragment()
        fragment = f
        return f
    }

    /**
     * The base handler runs first. Then the same request code, result and data go to the fragment
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun getBiometricAuthenticationProtectItemTag(): BiometricAuthenticationProtectItemType? {
        return BiometricAuthenticationProtectItemType.FAVORITE
    }
}
