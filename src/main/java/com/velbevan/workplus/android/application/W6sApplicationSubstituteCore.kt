/*
 * This abstract application base lets its base class run each step first and then logs whether the
 * current process is the main one, once when the base context attaches and once in onCreate.
 */
package com.velbevan.workplus.android.application

import android.content.Context
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.w6s.base.BasicApplication

abstract class W6sApplicationSubstituteCore: BasicApplication() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        LogUtil.e("common W6sApplicationSubstituteCore attachBaseContext isMainProcess(): ${isMainProcess()}")
    }

    override fun onCreate() {
        super.onCreate()

        LogUtil.e("common W6sApplicationSubstituteCore onCreate isMainProcess(): ${isMainProcess()}")
    }
}
