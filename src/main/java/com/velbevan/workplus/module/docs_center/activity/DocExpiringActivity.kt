/*
 * Hosts a DocExpiringFragment, which receives the launcher's DocIntentParams through the intent
 * extras as its arguments.
 */
package com.velbevan.workplus.module.docs_center.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.selnotro.atwork.support.SingleFragmentActivity
import com.prirator.api.request.DocIntentParams
import com.prirator.ui.setting.DocExpiringFragment

class DocExpiringActivity: SingleFragmentActivity() {

    companion object {
        fun startActivity(context: Activity, intentParams: DocIntentParams) {
            val intent = Intent(context, DocExpiringActivity::class.java)
            intent.putExtra("INTENT_DOC_PARAMS", intentParams)
            // The screen is started for a result with request code 10053. The calling Activity
            // must handle that code in onActivityResult to react when this screen finishes.
            context.startActivityForResult(intent, 10053)
        }
    }

    private var bundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        bundle = intent.extras
        super.onCreate(savedInstanceState)
    }

    override fun createFragment(): Fragment {
        val fragment = DocExpiringFragment()
        fragment.arguments = bundle
        return fragment
    }
}
