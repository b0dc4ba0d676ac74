/*
 * Opens a single-fragment screen for a federation user's personal info. Callers build the launch
 * Intent with getIntent, which carries the user as an extra, and the activity only supplies the
 * fragment.
 */
package com.selnotro.atwork.modules.federation.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.infrastructure.model.federation.FederationUser
import com.selnotro.atwork.modules.federation.fragment.FederationPersonalInfoFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class FederationPersonalInfoActivity : SingleFragmentActivity() {
    override fun createFragment(): Fragment {
        return FederationPersonalInfoFragment()
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context, federationUser: FederationUser): Intent {
            val intent = Intent(context, FederationPersonalInfoActivity::class.java)
            // The key is the class's toString(), which is "class " plus the fully qualified name,
            // so the reading side must build the key the same way.
            intent.putExtra(FederationUser::class.java.toString(), federationUser)
            return intent
        }
    }
}
