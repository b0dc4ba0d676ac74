/*
 * Hosts FavoriteFragment in a single-fragment screen tagged as biometric-protected favorite
 * content, and passes activity results on to that fragment. The fragment reference is kept from
 * createFragment so results can reach it. Before that it is null and forwarding is skipped.
 */
package com.velbevan.workplus.module.favorite.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.velbevan.workplus.module.favorite.fragment.FavoriteFragment
import com.selnotro.atwork.infrastructure.model.biometricAuthentication.BiometricAuthenticationProtectItemType
import com.selnotro.atwork.support.SingleFragmentActivity

class FavoriteActivity : SingleFragmentActivity() {

    private var favoriteFragment: Fragment? = null

    override fun createFragment(): Fragment {
        val f = FavoriteFragment()
        favoriteFragment = f
        return f
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        favoriteFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun getBiometricAuthenticationProtectItemTag(): BiometricAuthenticationProtectItemType? {
        return BiometricAuthenticationProtectItemType.FAVORITE
    }

    companion object {

        /**
         * The intent carries no extras, and createFragment sets no arguments on the fragment.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, FavoriteActivity::class.java)
        }
    }
}
