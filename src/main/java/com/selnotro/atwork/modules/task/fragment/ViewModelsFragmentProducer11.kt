/*
 * Function object that always returns the fragment it was constructed with.
 */
package com.selnotro.atwork.modules.task.fragment

import androidx.fragment.app.Fragment

class ViewModelsFragmentProducer11(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
