/*
 * Describes the APM startup task to the app's init framework and runs W6sAPM.init when the
 * framework calls action.
 */
package com.velbevan.workplus.apm.init

import android.content.Context
import com.velbevan.workplus.apm.W6sAPM
import com.velbevan.workplus.init.IInitTask

class W6sAPMInitTask: IInitTask {
    override val name: String
        get() = "[apm] apm 组件"

    override val priority: Int
        get() = Int.MAX_VALUE - 2

    override val blockApplicationAttachBaseContext: Boolean
        get() = false

    /**
     * These flags mark the task as blocking application init and splash init but not
     * attachBaseContext, and as subject to the privacy policy check.
     */
    override val blockApplicationInit: Boolean
        get() = true

    override val blockSplashInit: Boolean
        get() = true

    override val needCheckPrivacyPolicy: Boolean
        get() = true

    override fun action(context: Context) {
        W6sAPM.init(context)
    }
}
