/*
 * Function object that returns the fragment it was constructed with.
 */
package com.selnotro.atwork.modules.bing.fragment

import androidx.fragment.app.Fragment

class ViewModelFragmentProducer(private val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
