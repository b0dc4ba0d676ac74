/*
 * Hosts LiteBindEntryFragment as a screen inside the login flow that can open without login
 * status; the empty companion object adds no members.
 */
package com.selnotro.atwork.modules.lite.activity

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.lite.fragment.LiteBindEntryFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class LiteBindEntryActivity: SingleFragmentActivity() {

    companion object {}

    override fun createFragment(): Fragment = LiteBindEntryFragment()

    override fun isInLoginFlow() = true

    override fun needLoginStatus() = false

}
