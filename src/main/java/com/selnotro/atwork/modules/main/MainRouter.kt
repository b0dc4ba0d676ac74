
/*
 * Routes the user back to a main screen. When an org id is given and a local federation matches
 * it, FederationMainActivity is started. Otherwise MainActivity is started with the backChat flag.
 */
package com.selnotro.atwork.modules.main

import android.content.Context
import com.selnotro.atwork.infrastructure.model.federation.Federation
import com.selnotro.atwork.modules.federation.activity.FederationMainActivity
import com.selnotro.atwork.modules.federation.manager.FederationManager
import com.selnotro.atwork.modules.main.activity.MainActivity

fun back2Main(context: Context, backChat: Boolean) {
    back2Main(context,  backChat, null)

}

fun back2Main(context: Context, backChat: Boolean = false, switchOrgId: String? = null) {
    switchOrgId?.apply {
        // A null lookup falls through to the default main screen. The return skips that screen
        // once the federation screen has been started.
        FederationManager.queryLocalFederationOrNull(context, this)?.let {
            back2FederationMain(context, it)
            return
        }
    }


    back2W6sMain(context, backChat)

}


private fun back2FederationMain(context: Context, federation: Federation) {
    context.startActivity(FederationMainActivity.getIntent(context, federation))
}

fun back2W6sMain(context: Context, backChat: Boolean) {
    context.startActivity(MainActivity.getMainActivityIntent(context, backChat))
}
