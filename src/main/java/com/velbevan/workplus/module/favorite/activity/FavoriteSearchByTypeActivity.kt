/*
 * Opens a favorites search limited to one FavoriteType. The type travels as an intent extra, the
 * extras become the arguments of FavoriteSearchByTypeFragment, and activity results are forwarded
 * to that fragment. The screen is tagged as biometric-protected favorite content.
 */
package com.velbevan.workplus.module.favorite.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.velbevan.workplus.module.favorite.fragment.FavoriteSearchByTypeFragment
import com.selnotro.atwork.infrastructure.model.biometricAuthentication.BiometricAuthenticationProtectItemType
import com.selnotro.atwork.support.SingleFragmentActivity
import com.w6s.FavoriteType

class FavoriteSearchByTypeActivity : SingleFragmentActivity() {

    /**
     * Set in createFragment; until then results are not forwarded.
     */
    private var fragment: FavoriteSearchByTypeFragment? = null

    companion object {

        fun getIntent(context: Context?, searchType: FavoriteType): Intent {
            val intent = Intent(context, FavoriteSearchByTypeActivity::class.java)
            intent.putExtra("ARGUMENT_FAVORITE_TYPE", searchType)
            return intent
        }

    }

    override fun createFragment(): Fragment {
        // Passed through whole, so the fragment finds the type under the key that getIntent wrote.
        val bundle = intent.extras

        val f = FavoriteSearchByTypeFragment()
        fragment = f
        f.arguments = bundle
        return f
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun getBiometricAuthenticationProtectItemTag(): BiometricAuthenticationProtectItemType? {
        return BiometricAuthenticationProtectItemType.FAVORITE
    }
}
