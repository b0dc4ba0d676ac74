/*
 * Hosts a DocAttrFragment and hands it the intent extras as its arguments.
 */
package com.velbevan.workplus.module.docs_center.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.selnotro.atwork.support.SingleFragmentActivity
import com.prirator.ui.protal.DocAttrFragment

class DocAttrActivity: SingleFragmentActivity() {
    private  var bundle:Bundle?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        // This is read before super.onCreate, so the bundle is ready if the fragment is created
        // during that call.
        bundle=intent.extras
        super.onCreate(savedInstanceState)
    }

    override fun createFragment(): Fragment {
        val fragment=DocAttrFragment()
        // A null bundle leaves the fragment with no arguments.
        fragment.arguments=bundle
        return fragment
    }

}
