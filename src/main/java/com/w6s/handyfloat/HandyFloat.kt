package com.w6s.handyfloat

import android.app.Application

/**
 * The app's floating windows (float views over the screens); they need the application, which
 * init keeps.
 */
object HandyFloat {

    var application: Application? = null
        private set

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }
}
