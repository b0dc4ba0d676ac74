/*
 * Launches the service screen with the app bundle, an optional fixed message id and an entry
 * source as extras; createFragment forwards all extras intact to ServiceMainFragment as its
 * arguments.
 */
package com.velbevan.workplus.module.chat.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.fragment.app.Fragment

import com.velbevan.workplus.module.chat.fragment.ServiceMainFragment
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.support.SingleFragmentActivity

class ServiceMainActivity : SingleFragmentActivity() {

    companion object {

        fun startActivity(context: Context,
                          appBundles: AppBundles,
                          fixMsgId: String?, entryFrom: String? = "") {

            val intent = Intent(context, ServiceMainActivity::class.java)
            // The cast selects the Parcelable putExtra overload and throws ClassCastException if
            // the AppBundles instance is not Parcelable.
            intent.putExtra("INTENT_SERVICE_APP", appBundles as android.os.Parcelable)
            // A null or empty id leaves the extra absent instead of storing it. Likewise,
            // entryFrom is added only when a non-empty value is passed.
            if(!TextUtils.isEmpty(fixMsgId)) {
                intent.putExtra("INTENT_SERVICE_FIX_MSG_ID", fixMsgId)
            }
            if(!TextUtils.isEmpty(entryFrom)) {
                intent.putExtra("INTENT_ENTRY_FROM", entryFrom)
            }
            context.startActivity(intent)
        }
    }


    override fun createFragment(): Fragment {

        return ServiceMainFragment().apply { arguments = intent.extras }
    }


}
