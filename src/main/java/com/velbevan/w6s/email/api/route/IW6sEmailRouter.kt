/*
 * Navigation entry points into the mail screens: the main screen, compose with optional
 * recipients, subject and body, or compose with one attached file path.
 */
package com.velbevan.w6s.email.api.route

import android.content.Context

import com.xiaojinzi.component.impl.service.ServiceManager

interface IW6sEmailRouter {

    fun routeMain(context: Context)

    fun routeCompose(context: Context, to: List<String>?, subject: String?, content: String?)

    fun routeComposeWithAttachment(context: Context, filePath: String)

    companion object {
        // The getter runs each time it is read, so the lookup is never cached here.
        val instance: IW6sEmailRouter
            get() = ServiceManager.get(IW6sEmailRouter::class.java)
    }
}
