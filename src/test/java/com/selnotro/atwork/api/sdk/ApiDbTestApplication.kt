package com.selnotro.atwork.api.sdk

import com.w6s.base.BasicApplication

/** The app's base application without the app's start-up work: what the net and DB layers use. */
class ApiDbTestApplication : BasicApplication() {
    override fun exitApp(forceExit: Boolean) {}
}
