/*
 * Wraps one fixed Fragment as a function that returns that same instance on every call.
 */
package com.selnotro.atwork.modules.task.fragment

import androidx.fragment.app.Fragment

internal class FragmentSource(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return this.fragment
    }
}
