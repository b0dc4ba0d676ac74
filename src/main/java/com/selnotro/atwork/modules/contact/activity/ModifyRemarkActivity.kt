/*
 * Hosts ModifyRemarkFragment and starts it with a user id and a domain id under the "userId" and
 * "domainId" keys.
 */
package com.selnotro.atwork.modules.contact.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.contact.fragment.ModifyRemarkFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class ModifyRemarkActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return ModifyRemarkFragment()
    }

    companion object {

        /**
         * Lets Java callers write ModifyRemarkActivity.startActivity directly rather than going
         * through Companion.
         */
        @JvmStatic
        fun startActivity(context: Context, userId: String, domainId: String) {
            val intent = Intent(context, ModifyRemarkActivity::class.java)
            intent.putExtra("userId", userId)
            intent.putExtra("domainId", domainId)
            context.startActivity(intent)
        }
    }
}
