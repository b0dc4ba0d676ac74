/*
 * Hosts a DocAddMemberFragment on a single-fragment screen and passes the launching intent's
 * extras to it as arguments.
 */
package com.velbevan.workplus.module.docs_center.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.support.SingleFragmentActivity
import com.prirator.ui.assistant.DocAddMemberFragment

class DocAddMemberActivity: SingleFragmentActivity() {
    private  var bundle:Bundle?=null
    private lateinit var fragment: DocAddMemberFragment
    override fun onCreate(savedInstanceState: Bundle?) {
        // This is set before super.onCreate, so the bundle is already filled if the base class
        // builds the fragment during that call.
        bundle=intent.extras
        super.onCreate(savedInstanceState)
    }

    override fun createFragment(): Fragment {
         fragment=DocAddMemberFragment()
        fragment.arguments=bundle
        return fragment
    }

    override fun onBackPressed() {
        // Back navigation empties the shared SelectedContactList, so contacts picked here do not
        // carry over to later screens.
        SelectedContactList.clear()
        super.onBackPressed()
    }
}
