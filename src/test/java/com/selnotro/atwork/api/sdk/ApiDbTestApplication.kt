package com.selnotro.atwork.api.sdk

import com.selnotro.atwork.infrastructure.utils.AtWorkDirUtils
import com.w6s.base.BasicApplication

/** The app's base application without the app's start-up work: what the net and DB layers use. */
class ApiDbTestApplication : BasicApplication() {
    override fun onCreate() {
        super.onCreate()
        // the storage dirs are static: this test's own, as the app's start sets them (not an earlier test's files)
        AtWorkDirUtils.getInstance().initialAtworkDirPath(this)
    }

    override fun exitApp(kickOffline: Boolean) {}
}
