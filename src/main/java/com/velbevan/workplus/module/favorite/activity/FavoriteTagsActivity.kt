/*
 * Hosts the tag screen for one favorite. getIntent stores the favorite under
 * FavoriteTagFragment.ARG_TAGS, and createFragment hands the whole extras bundle to
 * FavoriteTagFragment as its arguments. The screen is tagged as biometric-protected favorite
 * content.
 */
package com.velbevan.workplus.module.favorite.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.velbevan.workplus.module.favorite.fragment.FavoriteTagFragment
import com.selnotro.atwork.infrastructure.model.biometricAuthentication.BiometricAuthenticationProtectItemType
import com.selnotro.atwork.support.SingleFragmentActivity
import com.selnotro.atwork.utils.AtworkUtil
import com.w6s.model.favorite.Favorite

class FavoriteTagsActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        val bundle = intent.extras

        val fragment = FavoriteTagFragment()
        fragment.arguments = bundle
        return fragment
    }


    override fun onDestroy() {
        // Hides the soft keyboard while the activity is being destroyed, before the base teardown
        // runs.
        AtworkUtil.hideInput(this@FavoriteTagsActivity)
        super.onDestroy()

    }

    companion object {

        fun getIntent(context: Context?, favorite: Favorite): Intent {
            val intent = Intent(context, FavoriteTagsActivity::class.java)
            // The key comes from the fragment class, so the writer and the reader share one
            // constant.
            intent.putExtra(FavoriteTagFragment.ARG_TAGS, favorite)
            return intent
        }
    }

    override fun getBiometricAuthenticationProtectItemTag(): BiometricAuthenticationProtectItemType? {
        return BiometricAuthenticationProtectItemType.FAVORITE
    }
}
