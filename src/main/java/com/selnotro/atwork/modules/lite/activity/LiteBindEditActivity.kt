/*
 * Builds the intent for the screen that hosts LiteBindEditFragment, a login-flow screen that does
 * not require login status.
 */
package com.selnotro.atwork.modules.lite.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.lite.fragment.LiteBindEditFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class LiteBindEditActivity: SingleFragmentActivity() {

    companion object {

        @JvmStatic
        fun getIntent(context: Context, noBack: Boolean? = null): Intent {

            val intent = Intent(context, LiteBindEditActivity::class.java)
            // When noBack is null the extra is left out entirely, so any reader of "noBack" falls
            // back to its own default.
            noBack?.let {
                intent.putExtra("noBack", it)
            }

            return intent
        }

        @JvmStatic
        fun startActivity(context: Context) {
            // No noBack value is passed here, so the intent carries no "noBack" extra.
            context.startActivity(getIntent(context))
        }

    }

    override fun createFragment(): Fragment = LiteBindEditFragment()

    override fun isInLoginFlow() = true

    override fun needLoginStatus() = false

}
