/*
 * Hosts a new SzientFaceAuthFragment; startActivity adds no intent flags, so the screen stacks on
 * its caller, and the base class lets it open before sign-in.
 */
package com.selnotro.atwork.modules.login.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.login.fragment.SzientFaceAuthFragment

/**
 * Face login of the Szient entry screen.
 */
class SzientFaceAuthActivity : BasicLoginActivity() {

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, SzientFaceAuthActivity::class.java))
        }
    }

    override fun createFragment(): Fragment {
        return SzientFaceAuthFragment()
    }
}
