/*
 * Returns the fragment it was constructed with on every call.
 */
package com.selnotro.atwork.modules.task.fragment

import androidx.fragment.app.Fragment

class ViewModelsFragmentProvider1(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke() = fragment
}
