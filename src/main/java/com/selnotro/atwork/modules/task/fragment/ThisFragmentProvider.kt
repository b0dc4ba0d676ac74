/*
 * Returns the fragment it was built with, on every call.
 */
package com.selnotro.atwork.modules.task.fragment

import androidx.fragment.app.Fragment

class ThisFragmentProvider(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = thisViewModels
}
