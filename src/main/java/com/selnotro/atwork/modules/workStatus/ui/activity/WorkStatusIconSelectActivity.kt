/*
 * Opens a transparent activity hosting WorkStatusIconSelectFragment and passes the chosen
 * WorkStatusIcon back to a calling fragment. startActivity registers a result contract under a
 * fixed key, launches it with no input, and forwards only non-null results to the callback. The
 * contract reads the icon back from the result intent's extras.
 */
package com.selnotro.atwork.modules.workStatus.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment

import com.velbevan.ktx.activity.registerActivityResultDirectly
import com.selnotro.atwork.modules.workStatus.model.WorkStatusIcon
import com.selnotro.atwork.modules.workStatus.ui.fragment.WorkStatusIconSelectFragment
import com.selnotro.atwork.support.SingleFragmentTransparentActivity

class WorkStatusIconSelectActivity : SingleFragmentTransparentActivity() {
    override fun createFragment() = WorkStatusIconSelectFragment()

    companion object {
        fun startActivity(
            fragment: Fragment,
            block: (WorkStatusIcon) -> Unit
        ) {
            fragment.registerActivityResultDirectly("WorkStatusIconSelectActivityResultContract", WorkStatusIconSelectActivityResultContract()) { workStatusIcon ->
                workStatusIcon?.let(block)
            }.launch(null)

            // Passing 0 for both animations removes the transition, so the transparent picker
            // appears without an enter animation.
            fragment.requireActivity().overridePendingTransition(0, 0)
        }

        fun getIntent(context: Context): Intent {
            return Intent(context, WorkStatusIconSelectActivity::class.java)
        }
    }

    class WorkStatusIconSelectActivityResultContract : ActivityResultContract<Void?, WorkStatusIcon?>() {
        override fun createIntent(context: Context, input: Void?): Intent {
            return getIntent(context)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): WorkStatusIcon? {
            // An icon comes back only when resultCode is RESULT_OK and an intent is present.
            // Otherwise the result is null and startActivity drops it. The key is the Class
            // toString(), so the picker must set its extra under that same string.
            return intent?.takeIf {
                resultCode == Activity.RESULT_OK
            }?.getParcelableExtra<WorkStatusIcon>(WorkStatusIcon::class.java.toString())
        }

    }
}
