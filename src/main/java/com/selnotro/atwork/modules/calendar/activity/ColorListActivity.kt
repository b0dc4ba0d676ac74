/*
 * Opens the color list screen: SingleFragmentActivity calls createFragment, which returns a new
 * ColorListFragment on every call.
 */
package com.selnotro.atwork.modules.calendar.activity

import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.calendar.fragment.ColorListFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class ColorListActivity : SingleFragmentActivity() {
    companion object {}

    override fun createFragment(): Fragment {

        return ColorListFragment()
    }
}
