/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package com.selnotro.atwork.modules.task.fragment

import androidx.fragment.app.Fragment

class FragmentOwnerProducerAlt(private val mFragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return mFragment
    }
}
