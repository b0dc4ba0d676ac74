/*
 * Hosts the document share list screen as a single fragment. The launcher stores DocIntentParams
 * under INTENT_DOC_PARAMS and starts the screen for a result. The activity then hands its whole
 * extras bundle to DocShareListFragment as arguments.
 */
package com.velbevan.workplus.module.docs_center.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.selnotro.atwork.support.SingleFragmentActivity
import com.prirator.api.request.DocIntentParams
import com.prirator.ui.setting.DocShareListFragment

class DocShareListActivity: SingleFragmentActivity() {

    private var bundle:Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Taken before super.onCreate so that bundle is already set if the base class creates the
        // fragment there.
        this.bundle = this.intent.extras
        super.onCreate(savedInstanceState)
    }

    override fun createFragment(): Fragment {
        return DocShareListFragment().apply {
            arguments = bundle
        }
    }

    companion object{
        fun startActivity(context: Activity, intentParams: DocIntentParams) {
            val intent = Intent(context, DocShareListActivity::class.java)
            intent.putExtra("INTENT_DOC_PARAMS", intentParams)
            context.startActivityForResult(intent, 10053)
        }
    }

}
