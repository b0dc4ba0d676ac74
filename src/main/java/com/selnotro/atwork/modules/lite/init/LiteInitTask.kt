/*
 * Declares an init task, flagged for privacy-policy checking, that blocks application and splash
 * initialization but not attachBaseContext, and whose action runs LiteManager's bind-config check
 * at priority zero.
 */
package com.selnotro.atwork.modules.lite.init

import android.content.Context

import com.velbevan.workplus.init.IInitTask
import com.selnotro.atwork.modules.lite.manager.LiteManager

class LiteInitTask : IInitTask {
  override val name: String
    get() = "[lite] lite 组件"

  override val priority: Int
    get() = 0

  override val blockApplicationInit: Boolean = true

  override val blockApplicationAttachBaseContext: Boolean = false

  override val blockSplashInit: Boolean = true

  override val needCheckPrivacyPolicy: Boolean = true
  override fun action(context: Context) {
    LiteManager.checkInitBindConfigWithoutManual()
  }
}
