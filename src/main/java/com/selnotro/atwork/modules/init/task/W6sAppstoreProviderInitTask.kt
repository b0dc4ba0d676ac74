/*
 * Registers two callbacks with AppstoreService that delegate to Appstore, one for the
 * privacy-protocol check and one for the test-account check. The action only installs them;
 * Appstore runs only when AppstoreService calls them.
 */
package com.selnotro.atwork.modules.init.task

import android.content.Context
import com.velbevan.workplus.init.IInitTask
import com.selnotro.atwork.infrastructure.manager.AppstoreService
import com.selnotro.atwork.modules.appstore.Appstore

class W6sAppstoreProviderInitTask : IInitTask {
    override val blockApplicationAttachBaseContext: Boolean = false

    override val needCheckPrivacyPolicy: Boolean = false

    override val name: String = "W6sAppstoreProviderInitTask"

    override val blockApplicationInit: Boolean = true

    override val blockSplashInit: Boolean = true

    override val priority: Int = Int.MAX_VALUE

    override fun action(context: Context) {
        // The callback's single argument is passed straight through to Appstore.
        AppstoreService.setAppstoreProvider {
            Appstore.needSignPrivacyProtocol(it)
        }

        AppstoreService.setAppStoreTestAccountProvider {
            Appstore.isAppStoreTestAccount()
        }

    }

}
