/*
 * Shows FederationContactFragment for the Federation passed in the intent, and follows local
 * "EVENT_FEDERATION_SWITCH" broadcasts to another federation. The receiver is registered in
 * onCreate and unregistered in onDestroy, so it acts only between those calls. On a switch, the
 * intent extra is rewritten before the fragment is told.
 */
package com.selnotro.atwork.modules.federation.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.model.federation.Federation
import com.selnotro.atwork.modules.federation.fragment.FederationContactFragment
import com.selnotro.atwork.modules.federation.fragment.IFederationRefresh
import com.selnotro.atwork.support.SingleFragmentActivity

/**
 * The home of one federation (its contacts and discussions). Switching federation (from the
 * switch dialog) shows the chosen one in place.
 */
class FederationMainActivity : SingleFragmentActivity() {

    /**
     * Set in createFragment so the switch receiver can reach the shown fragment. It stays null
     * until the base class has created the fragment.
     */
    private var federationFragment: FederationContactFragment? = null

    override fun createFragment(): Fragment {
        return FederationContactFragment().apply {
            arguments = Bundle().apply {
                // The key is Federation::class.java.toString(), which is "class " followed by the
                // full class name. The same key is used for the activity extra, the fragment
                // argument and the broadcast extra.
                putParcelable(Federation::class.java.toString(), intent.getParcelableExtra<Federation>(Federation::class.java.toString()))
                putBoolean("SHOW_MAIN_TITLE_BAR", true)
            }
            federationFragment = this
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocalBroadcastManager.getInstance(this).registerReceiver(federationSwitchReceiver, IntentFilter("EVENT_FEDERATION_SWITCH"))
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(federationSwitchReceiver)
        super.onDestroy()
    }

    private val federationSwitchReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without a Federation extra is ignored.
            val federation = intent.getParcelableExtra<Federation>(Federation::class.java.toString()) ?: return
            // Keeps the activity's own intent in step, so later reads of its extra give the
            // federation now shown.
            this@FederationMainActivity.intent.putExtra(Federation::class.java.toString(), federation)
            (federationFragment as? IFederationRefresh)?.refreshFederation(federation)
        }
    }

    companion object {

        @JvmStatic
        fun getIntent(context: Context, federation: Federation): Intent {
            return Intent(context, FederationMainActivity::class.java).apply {
                putExtra(Federation::class.java.toString(), federation)
            }
        }

        /**
         * Starts with the push (slide in from the right) transition when started from an activity.
         */
        @JvmStatic
        fun startActivityByPushAnimation(context: Context, federation: Federation) {
            context.startActivity(getIntent(context, federation).apply {
                // A context that is not an activity has no task to start into, so
                // FLAG_ACTIVITY_NEW_TASK is added. The slide transition is also applied only when
                // the context is an activity.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
            (context as? Activity)?.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }
}
