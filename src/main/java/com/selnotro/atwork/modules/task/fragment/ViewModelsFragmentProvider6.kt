/*
 * Each call returns the same fragment passed to the constructor.
 */
package com.selnotro.atwork.modules.task.fragment

import androidx.fragment.app.Fragment

class ViewModelsFragmentProvider6(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke() = fragment
}
