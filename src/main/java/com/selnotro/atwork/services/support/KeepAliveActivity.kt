package com.selnotro.atwork.services.support

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import java.lang.ref.WeakReference

/**
 * A one-pixel window kept in front while the screen is off, so that the system treats the app as
 * in use and keeps the IM connection's process alive; it goes as soon as the screen is on again.
 */
class KeepAliveActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setGravity(Gravity.START or Gravity.TOP)
        window.attributes = window.attributes.apply {
            x = 0
            y = 0
            width = 1
            height = 1
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        sInstance = WeakReference(this)
    }

    override fun onDestroy() {
        if (sInstance?.get() === this) {
            sInstance = null
        }
        super.onDestroy()
    }

    companion object {

        private var sInstance: WeakReference<KeepAliveActivity>? = null

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, KeepAliveActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        @JvmStatic
        fun finishIfShowing() {
            sInstance?.get()?.finish()
        }
    }
}
