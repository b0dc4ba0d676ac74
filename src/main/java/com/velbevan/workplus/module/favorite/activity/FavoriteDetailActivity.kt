/*
 * Shows one favorite. The favorite arrives as a parcelable extra and is read in onCreate. Its
 * dataMessage type decides which detail fragment is created, and the whole extras bundle becomes
 * that fragment's arguments. The screen is tagged as biometric-protected favorite content.
 */
package com.velbevan.workplus.module.favorite.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.velbevan.workplus.module.favorite.fragment.FavoriteDetailFragment
import com.velbevan.workplus.module.favorite.fragment.FavoriteReferenceDetailFragment
import com.selnotro.atwork.infrastructure.model.biometricAuthentication.BiometricAuthenticationProtectItemType
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage
import com.selnotro.atwork.support.SingleFragmentActivity
import com.w6s.model.favorite.Favorite

class FavoriteDetailActivity : SingleFragmentActivity() {

    companion object {

        fun getIntent(context: Context?, favorite: Favorite): Intent {
            val intent = Intent(context, FavoriteDetailActivity::class.java)
            // The same key stays in the extras bundle that createFragment hands to the fragment as
            // arguments.
            intent.putExtra("ARGUMENT_FAVORITE", favorite)
            return intent
        }
    }

    lateinit var favorite: Favorite

    override fun onCreate(savedInstanceState: Bundle?) {

        // Assigned before super.onCreate so it is already set if the base class builds the
        // fragment during creation. Without the extra it stays unset, and reading it in
        // createFragment throws.
        intent.getParcelableExtra<Favorite>("ARGUMENT_FAVORITE")?.let { favorite = it }

        super.onCreate(savedInstanceState)
    }

    override fun createFragment(): Fragment {
        val dataMessage = favorite.dataMessage

        val fragment =
            if (dataMessage is ReferenceMessage) {
                FavoriteReferenceDetailFragment()
            } else {
                FavoriteDetailFragment()
            }

        val bundle = intent.extras

        fragment.arguments = bundle

        return fragment
    }

    override fun getBiometricAuthenticationProtectItemTag(): BiometricAuthenticationProtectItemType? {
        return BiometricAuthenticationProtectItemType.FAVORITE
    }


}
