/*
 * Hosts MyAvatarPortraitFragment in a SingleFragmentActivity. The start helper sends an explicit
 * intent with no extras, so the fragment gets no arguments from here.
 */
package com.selnotro.atwork.modules.emblem.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.emblem.fragment.MyAvatarPortraitFragment
import com.selnotro.atwork.support.SingleFragmentActivity

/**
 * The avatar portraits (avatar frames) the login user gained, with the one worn.
 */
class MyAvatarPortraitActivity : SingleFragmentActivity() {

    /**
     * A new fragment is built each time the base class asks for one.
     */
    override fun createFragment(): Fragment {
        return MyAvatarPortraitFragment()
    }

    companion object {

        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, MyAvatarPortraitActivity::class.java))
        }
    }
}
